package app.model

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRssBinding
import app.news.NewsItem
import app.galsadex.RssParser.formatRelativeDate

class NewsAdapter(
    private var items: List<NewsItem>,
    private val onItemClick: (NewsItem) -> Unit
) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    inner class NewsViewHolder(private val binding: ItemRssBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NewsItem) {
            // Clean and set the title
            binding.tvNewsTitle.text = cleanTitle(item.title)
            // Set the website
            binding.tvNewsWebsite.text = item.source
            // Format and set the date
            binding.tvNewsDate.text = formatRelativeDate(item.pubDate)
            // Handle click events
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = ItemRssBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun updateItems(newItems: List<NewsItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Clean the title by handling multiple " - " cases
     * Take only the first 2 parts if the title splits into more than 2 parts
     *
     * @param dirtyTitle the raw title
     * @return the cleaned title
     */
    fun cleanTitle(dirtyTitle: String): String {
        // E.g. "A - B - C" gives "A - B", while "A - B" has only two parts and gives "A".
        val split = TextUtils.split(dirtyTitle, " - ")
        // If more than 2 parts, join the first two with " - " separator
        // Otherwise, use the first part
        val temp = if (split.size > 2) {
            "${split[0]} - ${split[1]}"
        } else {
            // An empty title splits into no parts at all.
            split.firstOrNull() ?: ""
        }
        // Remove "+++" and "..." sequences
        return temp.replace("+++", "").replace("...", "")
    }
}
