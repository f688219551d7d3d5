/*
 * Fetches two RSS news feeds, one for the language's gold query and one for its silver query, and
 * reports progress to an optional callback. load resets the shared state and starts both requests.
 * Each parsed feed is appended to articles and counted. Once two have arrived, filterAndSort
 * merges them, drops blocklisted links, orders them by publish date and delivers them through
 * onArticles. fetchFeed retries a failed request once before onError is called.
 */
package app.galsadex

import app.news.NewsItem
import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

class NewsFeedLoader(
    private val callback: NewsFeedCallback?,
    private val context: Context
) {

    interface NewsFeedCallback {
        fun onLoading()
        fun onArticles(results: List<NewsItem>)
        fun onError(error: VolleyError)
    }

    /**
     * Holds one parsed list per feed that has arrived; filterAndSort flattens it only after
     * loadedCount reaches 2.
     */
    private val articles: MutableList<List<NewsItem>> = mutableListOf()
    private var loadedCount = 0

    fun load(language: NewsLanguage) {
        articles.clear()
        loadedCount = 0

        fetchFeed(language, language.goldTitle)
        fetchFeed(language, language.silverTitle)
    }

    /**
     * attempt starts at 1, and onLoading fires only on the first attempt, so a retry does not
     * signal loading again. If URL encoding throws, the raw query is used unchanged.
     */
    private fun fetchFeed(language: NewsLanguage, query: String, attempt: Int = 1) {
        val encodedQuery = try {
            URLEncoder.encode(query, "UTF-8")
        } catch (e: Exception) {
            query
        }

        val url = "https://news.google.com/news/feeds?num=10&q=" +
            encodedQuery +
            "&tbs=sbd:1&tbm=nws&source=lnt&output=rss&hl=" + language.languageCode

        if (attempt == 1) {
            callback?.onLoading()
        }

        val stringRequest = StringRequest(
            Request.Method.GET,
            url,
            Response.Listener { onFeedLoaded(it) },
            Response.ErrorListener { error -> onFeedError(attempt, language, query, error) }
        )

        stringRequest.run {
            setShouldCache(false)
            // Volley allows one retry after a 10 second timeout, so with the second attempt from
            // onFeedError a feed can be requested up to four times.
            setRetryPolicy(DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        }

        val queue = VolleyManager.getOrCreate(context.applicationContext)
        queue.addRequest(stringRequest)
    }

    private fun onFeedLoaded(responseString: String) {
        val parsedFeed = RssParser.parseFeed(responseString)
        if (parsedFeed != null) {
            articles.add(parsedFeed)
            loadedCount++
            if (loadedCount == 2) {
                filterAndSort()
            }
        } else {
            // An unreadable feed is reported like a failed request.
            callback?.onError(ParseError())
        }
    }

    private fun onFeedError(attempt: Int, language: NewsLanguage, query: String, error: VolleyError) {
        when {
            // Only the first attempt is retried: attempt 1 leads to attempt 2, and a failure on
            // attempt 2 goes to onError.
            attempt < 2 -> fetchFeed(language, query, attempt + 1)
            else -> callback?.onError(error)
        }
    }

    private fun filterAndSort() {
        // Duplicates shared by both feeds are dropped here
        val flatList = articles.flatten().toSet().toMutableList()
        val pessimisticFeeds = listOf(
            "money.cnn.com",
            "wsj.com",
            "fortune.com",
            "oaoa.com",
            "mercurynews.com",
            "dailyfx.com",
            "ft.com",
            ".ru",
            "росси",
            "рубл",
            "сибирское",
            "vietnam.vn"
        )

        // The link is lowercased and trimmed so the blocklist matches regardless of case, while
        // the deprecation text in the description must match exactly.
        val filtered = flatList.filterNot { article ->
            val link = article.link.lowercase(Locale.ROOT).trim()
            pessimisticFeeds.any { link.contains(it) } || article.description.contains("This RSS feed URL is deprecated")
        }

        // Locale.US lets English day and month names in pubDate values parse whatever the device
        // locale is.
        val format = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US)
        val comparator = PublishedDateComparator(format)
        val sorted = filtered.sortedWith { first, second -> comparator.comparePublished(first, second) }
        callback?.onArticles(sorted)
    }

    private class PublishedDateComparator(private val format: SimpleDateFormat) {
        /**
         * Compares second against first, so newer articles sort first. For example, an item
         * published later than another gets a negative result when passed as first.
         */
        fun comparePublished(first: NewsItem, second: NewsItem): Int {
            return try {
                val secondPublished = format.parse(second.pubDate)
                secondPublished.compareTo(format.parse(first.pubDate))
            } catch (e: Exception) {
                // unparseable dates compare as equal (0)
                0
            }
        }
    }
}
