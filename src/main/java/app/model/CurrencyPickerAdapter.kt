/*
 * Feeds a RecyclerView with currencies in two modes. With no search query it shows an optional
 * "recent" section and an "all" section, each led by a header row, so list positions are shifted
 * by those headers. With a query it shows a flat list of matches with no headers. setCurrencies
 * supplies the data and resets to the sectioned mode, and the Filter from getFilter switches
 * between modes as the query changes. Tapping a currency row passes that currency to onItemClick.
 */
package app.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CurrencyItemBinding
import app.binding.SectionHeaderBinding
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import java.util.Locale

class CurrencyPickerAdapter(
    private val context: Context,
    private val onItemClick: (Currency) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        private const val SECTION_HEADER_TYPE = 0
        private const val CURRENCY_ITEM_TYPE = 1
    }

    /**
     * allCurrencies feeds the "all" section and the filter. visibleCurrencies holds the last
     * filter result and is read only while isFiltering is true. recentCurrencies feeds the
     * optional top section.
     */
    private var allCurrencies: List<Currency> = emptyList()
    private var visibleCurrencies: List<Currency> = emptyList()
    private var recentCurrencies: List<Currency> = emptyList()

    private var isFiltering = false

    fun setCurrencies(all: List<Currency>, recent: List<Currency>) {
        allCurrencies = all
        recentCurrencies = recent
        visibleCurrencies = allCurrencies
        isFiltering = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (isFiltering) {
            visibleCurrencies.size
        } else {
            // Example: 2 recent and 5 total currencies give 3 + 6 = 9 rows. With no recent
            // currencies, only the "all" header and its items are counted.
            val recentCount = if (recentCurrencies.isNotEmpty()) recentCurrencies.size + 1 else 0
            val allCount = allCurrencies.size + 1
            recentCount + allCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isFiltering) {
            return CURRENCY_ITEM_TYPE
        } else {
            val recentHeaderPosition = 0
            // With no recent currencies, both header positions are 0, so only row 0 is a header.
            val allHeaderPosition = if (recentCurrencies.isNotEmpty()) recentCurrencies.size + 1 else 0
            return if (position == recentHeaderPosition || position == allHeaderPosition) {
                SECTION_HEADER_TYPE
            } else {
                CURRENCY_ITEM_TYPE
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // Matching is a case-insensitive substring search on readableName in the default
                // locale. performFiltering runs on the Filter's worker thread, so it only builds
                // the list and leaves adapter state to publishResults.
                val query = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""

                val filteredList = if (query.isEmpty()) {
                    allCurrencies
                } else {
                    allCurrencies.filter { currency ->
                        currency.readableName.lowercase(Locale.getDefault()).contains(query)
                    }
                }
                results.values = filteredList
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // An empty or null query turns filtering off and restores the sectioned layout. The
                // flag is set here, on the main thread, together with the list it describes.
                isFiltering = !constraint.isNullOrEmpty()
                // A null result, or one that is not a list, gives an empty list and so zero rows
                // while filtering.
                visibleCurrencies = (results?.values as? List<Currency>) ?: emptyList()
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionHeaderViewHolder) {
            // Row 0 is the recent header only when recent currencies exist; every other header row
            // is the "all" header.
            val titleRes = if (position == 0 && recentCurrencies.isNotEmpty()) R.string.currency_picker_setction_title_recent
            else R.string.currency_picker_setction_title_all
            holder.bind(titleRes)
        } else if (holder is CurrencyViewHolder) {
            val currency = getCurrencyAt(position)
            holder.bind(currency)
            holder.itemView.setOnClickListener {
                onItemClick(currency)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SECTION_HEADER_TYPE) {
            val binding = SectionHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            SectionHeaderViewHolder(binding)
        } else {
            val binding = CurrencyItemBinding.inflate(LayoutInflater.from(context), parent, false)
            CurrencyViewHolder(binding)
        }
    }

    private fun getCurrencyAt(position: Int): Currency {
        if (isFiltering) {
            return visibleCurrencies[position]
        } else {
            val allHeaderPosition = if (recentCurrencies.isNotEmpty()) recentCurrencies.size + 1 else 0
            return when {
                // With 2 recent and 5 total currencies, rows 1 and 2 map to recent[0] and
                // recent[1], row 3 is the "all" header, and row 5 maps to allCurrencies[5 - 3 - 1]
                // = allCurrencies[1].
                recentCurrencies.isNotEmpty() && position in 1..recentCurrencies.size -> {
                    recentCurrencies[position - 1]
                }
                position > allHeaderPosition -> {
                    allCurrencies[position - allHeaderPosition - 1]
                }
                else -> {
                    // Header rows land here. onBindViewHolder calls this only for currency rows,
                    // and getItemViewType never gives header positions that type.
                    throw IllegalArgumentException("Invalid position")
                }
            }
        }
    }

    class CurrencyViewHolder(private val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(currency: Currency) {
            binding.tvCurrencyName.text = currency.readableName
            binding.ivIcon.setImageResource(currency.iconResId)
        }
    }

    class SectionHeaderViewHolder(private val binding: SectionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(titleRes: Int) {
            val context = binding.root.context
            binding.tvSectionTitle.text = ContextCompat.getString(context, titleRes)
        }
    }
}
