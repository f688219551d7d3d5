/*
 * Lists the four orderings for asset performance, each with a stored key and a label string
 * resource. fromKey turns a stored key back into its option.
 */
package app.model

import com.norvelio.silver_and_gold_price_calc.R

enum class SortOption(val key: String, val labelRes: Int) {
    HIGHEST_AMOUNT("asset_perf_highest_amount", R.string.portfolio_overview_sort_option_highest_amount),
    HIGHEST_PERCENT("asset_perf_highest_percent", R.string.portfolio_overview_sort_option_highest_percent),
    LOWEST_AMOUNT("asset_perf_lowest_amount", R.string.portfolio_overview_sort_option_lowest_amount),
    LOWEST_PERCENT("asset_perf_lowest_percent", R.string.portfolio_overview_sort_option_lowest_percent);

    companion object {
        fun getDefault() = HIGHEST_AMOUNT
        /**
         * A null or unknown key finds no match and returns the given default.
         */
        fun fromKey(key: String?, default: SortOption): SortOption =
            entries.find { it.key == key } ?: default
    }
}
