/*
 * Shows a list of news articles that NewsFeedLoader fetches in a chosen language, and lets the
 * user open an article's target link in another app. The activity is the loader's callback:
 * onLoading shows the progress bar, and onArticles or onError hides it after filling the adapter
 * or showing a toast. Picking a language in the toolbar popup starts a new load and saves the
 * choice, which onCreate reads to make the first request. A banner ad loads once AdManager is
 * ready.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import app.news.NewsItem
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityNewsBinding
import app.model.NewsAdapter
import app.galsadex.NewsFeedLoader
import app.galsadex.NewsLanguage
import app.support.SettingsPrefs
import app.util.showToastRes
import com.android.volley.NetworkError
import com.android.volley.VolleyError
import com.norvelio.silver_and_gold_price_calc.R
import ads.AdLoader
import ads.AdManager

class ActivityNews : BaseActivity(), NewsFeedLoader.NewsFeedCallback {

    private lateinit var binding: ActivityNewsBinding
    private lateinit var adapter: NewsAdapter

    private fun setupAds() {
        AdManager.runWhenReady(this) {
            // The loader receives this activity both as its context and as a third argument.
            val adLoader = AdLoader(this, "ca-app-pub-0000000000000000/0000000000", this)
            // The premium flag is passed on, so loadBanner decides whether an ad appears.
            adLoader.loadBanner(binding.adContainer, isPremium())
        }

        if (!isPremium()) {
            // Only non-premium users get the inset padding, so the banner container sits above the
            // system bars.
            ViewCompat.setOnApplyWindowInsetsListener(binding.adContainer) { v, insets ->
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // For example, with a navigation bar 48 px tall, the container gets 48 px of
                // bottom padding and no other padding.
                v.setPadding(0, 0, 0, bottomInset)
                // The insets are returned unconsumed, so other views still receive them.
                insets
            }
        }
    }

    private fun showLanguageMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.popup_menu_news_language, popup.menu)
        // Each menu id maps to exactly one NewsLanguage. Any other id returns false, so the click
        // is not consumed and nothing is loaded or saved.
        popup.setOnMenuItemClickListener { item ->
            val lang = when (item.itemId) {
                R.id.action_news_lang_en -> NewsLanguage.EN
                R.id.action_news_lang_de -> NewsLanguage.DE
                R.id.action_news_lang_fr -> NewsLanguage.FR
                R.id.action_news_lang_it -> NewsLanguage.IT
                R.id.action_news_lang_pt -> NewsLanguage.PT
                R.id.action_news_lang_ru -> NewsLanguage.RU
                R.id.action_news_lang_zh_tw -> NewsLanguage.ZH_TW
                R.id.action_news_lang_ja -> NewsLanguage.JA
                R.id.action_news_lang_ko -> NewsLanguage.KO
                R.id.action_news_lang_pl -> NewsLanguage.PL
                R.id.action_news_lang_id -> NewsLanguage.ID
                R.id.action_news_lang_uk -> NewsLanguage.UK
                else -> return@setOnMenuItemClickListener false
            }
            // A fresh loader reports back through this activity's callbacks, and its articles
            // replace the list through updateItems.
            NewsFeedLoader(this, this).load(lang)
            // The saved language is the one onCreate requests the next time this screen opens.
            SettingsPrefs.newsLanguage = lang
            true
        }
        popup.show()
    }

    /**
     * A NetworkError shows the connection message, and every other VolleyError shows the generic
     * message. The list keeps whatever it showed before.
     */
    override fun onError(error: VolleyError) {
        when (error) {
            is NetworkError -> Toast.makeText(this, getString(R.string.msg_connection_error), Toast.LENGTH_SHORT).show()
            else -> showToastRes(R.string.msg_unknown_error)
        }
        binding.progressBar.hide()
    }

    override fun onArticles(news: List<NewsItem>) {
        adapter.updateItems(news)
        binding.progressBar.hide()
    }

    override fun onLoading() {
        binding.progressBar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.label_screen_name_news)
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }

        // The adapter starts empty and is filled when onArticles arrives.
        adapter = NewsAdapter(emptyList()) { news ->
            // Open the target link that follows "url=" in the item's link
            val url = news.link.split("url=").last()
            // Taking the last piece after splitting on "url=" turns "a?url=b" into "b". A link
            // without "url=" is opened unchanged.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_divider)!!)
        binding.recyclerViewNews.addItemDecoration(dividerItemDecoration)
        binding.recyclerViewNews.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewNews.adapter = adapter

        val newsFeedLoader = NewsFeedLoader(this, this)
        // The first request uses the language saved by the popup menu.
        newsFeedLoader.load(SettingsPrefs.newsLanguage)

        // Ads are set up after the binding is inflated, because both the loader and the insets
        // listener use binding.adContainer.
        setupAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_news, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_language_selection -> {
                // The popup is anchored to the toolbar's language action view.
                showLanguageMenu(findViewById<View>(R.id.action_language_selection)!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
