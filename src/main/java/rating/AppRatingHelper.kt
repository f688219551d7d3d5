package rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norvelio.silver_and_gold_price_calc.R

/**
 * Links out of the app: this app's store page (rate), the feedback mail, sharing the app, the
 * publisher's other apps and one other app by package.
 */
object AppRatingHelper {

    fun rateApp(context: Context) {
        openStorePage(context, context.packageName)
    }

    fun sendFeedback(context: Context, appName: String) {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mailto links; the subject
        // line is the appName passed in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, appName)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.rater_button_send_feedback)))
    }

    fun shareApp(context: Context) {
        // The shared text is the web store link for this app, STORE_WEB_URL followed by
        // context.packageName.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, STORE_WEB_URL + context.packageName)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.label_send_via)))
    }

    fun moreApps(context: Context) {
        // The pub: query searches the store by publisher name, giving for example q=pub:<publisher
        // name> in both the market and the web URL.
        val query = "pub:" + context.getString(R.string.store_publisher_name)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=$query")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=$query")))
        }
    }

    /**
     * Starts the app when it is installed, otherwise opens its store page.
     */
    fun openApp(context: Context, packageName: String) {
        // Null when the package is not installed or has no launchable activity, which sends the
        // user to its store page instead.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            openStorePage(context, packageName)
        }
    }

    private fun openStorePage(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName)))
        }
    }

    private const val STORE_WEB_URL = "https://play.google.com/store/apps/details?id="
}
