/*
 * Shows a bundled HTML spot-price chart for one metal in a WebView, with a linear progress
 * indicator tracking page loading. newInstance maps the metal to an asset URL and stores it under
 * the "url" argument. onViewCreated reads that argument, installs a progress callback, then
 * enables JavaScript and zoom and loads the page. Because a missing argument throws, the fragment
 * has to be created through newInstance.
 */
package app.portfolio

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.google.android.material.progressindicator.LinearProgressIndicator

class SpotPriceChartFragment : BaseFragment(R.layout.fragment_spot_price_chart) {

    /**
     * Looked up in the current view on each use, so a recreated view gets its own WebView. This is
     * only valid while the view exists, because requireView throws otherwise.
     */
    private val webView: WebView get() = requireView().findViewById(R.id.webView)
    private val progressBar: LinearProgressIndicator get() = requireView().findViewById(R.id.progressBar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString("url") ?: throw IllegalStateException("URL not provided")

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress updates are skipped once the fragment's view is gone.
                if (getView() != null) {
                    // The indicator appears at any progress above zero and is hidden once progress
                    // reaches 100, provided it is currently shown.
                    if (newProgress > 0) progressBar.show()
                    if (newProgress >= 100 && progressBar.isShown) progressBar.hide()
                }

                // The WebViewClient is installed from inside the progress callback, so it replaces
                // the previous one on every progress update.
                view.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // Only URLs containing the chart site's address are loaded in the view
                        return !url.contains("http://www.kitko.com")
                    }
                }
            }
        }

        // This load happens after the chrome client is set, so progress from the first load is
        // already reported.
        configureAndLoad(webView, url)
    }

    private fun configureAndLoad(view: WebView, url: String) {
        // A wide viewport with overview mode fits the page to the screen width, and built-in zoom
        // with visible controls allows pinch and button zoom.
        view.settings.apply {
            setJavaScriptEnabled(true)
            builtInZoomControls = true
            displayZoomControls = true
            setSupportZoom(true)
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        view.setBackgroundColor(Color.BLACK)
        view.setPadding(0, 0, 0, 0)
        view.loadUrl(url)
    }

    companion object {
        fun newInstance(metal: Metal): SpotPriceChartFragment {
            val fragment = SpotPriceChartFragment()
            val bundle = Bundle()
            // A when used as an expression must cover every Metal constant, so a new metal will
            // not compile until it has an asset URL here.
            val url = when (metal) {
                Metal.GOLD     -> "file:///android_asset/gold/index.html"
                Metal.SILVER   -> "file:///android_asset/silver/index.html"
                Metal.PALLADIUM -> "file:///android_asset/palladium/index.html"
                Metal.PLATINUM -> "file:///android_asset/platina/index.html"
            }
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
