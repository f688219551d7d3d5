package app.galsadex

import android.text.format.DateUtils
import app.support.DateUtils2
import java.io.StringReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.news.NewsItem
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object RssParser {
    @JvmStatic
    fun parseFeed(rssFeed: String?): List<NewsItem>? {
        // A null feed returns null, the same result as a parse failure, not an empty list.
        rssFeed ?: return null
        var parseError = false
        var newsItems: MutableList<NewsItem>? = null
        try {
            val factory = XmlPullParserFactory.newInstance()
            val xmlPullParser = factory.newPullParser()
            xmlPullParser.setInput(StringReader(rssFeed))
            newsItems = mutableListOf()
            var newsItem: NewsItem? = null
            var insideItem = false
            var currentTag = ""

            // Returns the type of current event: START_TAG, END_TAG, etc..
            var eventType = xmlPullParser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        currentTag = xmlPullParser.name
                        // Each item is added to the list as soon as its start tag is seen, so
                        // later TEXT events fill in an object already in the list. An item with
                        // none of the four tags stays with default fields.
                        if (currentTag == "item") {
                            insideItem = true
                            newsItem = NewsItem()
                            newsItems.add(newsItem)
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (xmlPullParser.name == "item") {
                            insideItem = false
                        }
                        // Clearing the tag on every end tag stops whitespace between elements from
                        // overwriting the last field read.
                        currentTag = ""
                    }
                    XmlPullParser.TEXT -> {
                        // Text outside an item, such as the channel's own title, is ignored.
                        if (insideItem && newsItem != null) {
                            when (currentTag) {
                                "title" -> newsItem.title = xmlPullParser.text
                                "link" -> newsItem.link = xmlPullParser.text
                                "pubDate" -> newsItem.pubDate = xmlPullParser.text
                                "source" -> newsItem.source = xmlPullParser.text
                                "description" -> newsItem.description = xmlPullParser.text
                            }
                        }
                    }
                }
                eventType = xmlPullParser.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            parseError = true
        }
        // Any exception discards the items parsed so far. Null means unreadable input, while an
        // empty list means a readable feed with no items.
        if (parseError) {
            return null
        }
        return newsItems
    }

    /**
     * Formats a relative date string based on the input date.
     *
     * If the input date is on the same day as today, the method returns the relative time span
     * in minute precision. Otherwise, it returns the relative time span in day precision.
     *
     * @param dateString The input date string to be formatted.
     * @return The formatted relative date string.
     */
    @JvmStatic
    fun formatRelativeDate(dateString: String): String {
        // Create a SimpleDateFormat instance with the desired format
        val inputFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US)
        // Set the time zone to UTC
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Parse the input date string into a Date object
        val date: Date = try {
            inputFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            // A missing or unparseable date is shown as it came.
            return dateString
        }
        // Get the current time in milliseconds
        val now = Calendar.getInstance().timeInMillis
        // Get the time in milliseconds from the input date
        val time = Calendar.getInstance().apply { this.time = date }.timeInMillis
        // Same-day dates use minute resolution. Older dates use day resolution, so only whole days
        // are shown.
        return if (DateUtils2.areOnSameDay(date, Date())) {
            // Input date is on the same day, return relative time span in minutes
            DateUtils.getRelativeTimeSpanString(
                time,
                now,
                DateUtils.MINUTE_IN_MILLIS
            ).toString()
        } else {
            // Input date is not on the same day, return relative time span in Day precision
            DateUtils.getRelativeTimeSpanString(
                time,
                now,
                DateUtils.DAY_IN_MILLIS
            ).toString()
        }
    }
}
