package app.news

/**
 * One article of a news feed. RssParser fills the fields tag by tag, so they are mutable and start
 * empty; equality over all fields lets NewsFeedLoader drop articles both feeds carry.
 */
data class NewsItem(
    var title: String = "",
    var link: String = "",
    var pubDate: String = "",
    var source: String = "",
    var description: String = ""
)
