/*
 * Extension functions on Context for small UI and system tasks: hiding the soft keyboard, checking
 * connectivity, showing snackbars and toasts, and converting dp to pixels. Each call looks up its
 * system service or resources from the receiver when it runs and keeps no state between calls.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.norvelio.silver_and_gold_price_calc.R
import com.google.android.material.snackbar.Snackbar

fun Context.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    val view: View = (this as? Activity)?.currentFocus ?: View(this)
    imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = (this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    // Returns false when there is no active network or its capabilities cannot be read; only
    // cellular, Wi-Fi and Ethernet transports count as available.
    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

fun Context.showSnackbar(container: ViewGroup, msg: String, @ColorRes color: Int = R.color.app_color_red) {
    val snackbar = Snackbar.make(container, msg, Snackbar.LENGTH_LONG)
    val snackBarView = snackbar.view
    snackBarView.setBackgroundColor(resources.getColor(color))
    snackbar.show()
}

fun Context.dpToPx(dp: Int): Int {
    // Scales by display density and then truncates toward zero; for example, 10 dp at density 2.75
    // gives 27.5, which is returned as 27.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
}

fun Context.showToastRes(@StringRes text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.showToastText(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
