package app.portfolio

import androidx.annotation.StringRes
import com.norvelio.silver_and_gold_price_calc.R

/**
 * Defines the available sorting options for the portfolio list.
 */
enum class PortfolioSortOrder(val key: String, @param:StringRes val labelRes: Int) {
    /**
     * fromKey matches on these key strings, so renaming one makes the old string resolve to the
     * default order.
     */
    BY_NAME_ASC("sort_name_asc", R.string.sort_by_name_asc),
    BY_NAME_DESC("sort_name_desc", R.string.sort_by_name_desc),
    BY_DATE_NEWEST("sort_date_newest", R.string.sort_by_date_newest),
    BY_DATE_OLDEST("sort_date_oldest", R.string.sort_by_date_oldest),
    BY_VALUE_HIGHEST("sort_value_highest", R.string.sort_by_value_highest),
    BY_VALUE_LOWEST("sort_value_lowest", R.string.sort_by_value_lowest);

    companion object {
        /**
         * The default sort order.
         */
        private val DEFAULT_SORT = BY_DATE_NEWEST

        /**
         * Finds the PortfolioSortOrder enum entry that corresponds to the given key,
         * returning the default if not found.
         * @param key The unique string key for the sort order.
         * @param default The default value to return if no match is found.
         * @return The matching PortfolioSortOrder or the provided default.
         */
        fun fromKey(key: String?, default: PortfolioSortOrder = DEFAULT_SORT): PortfolioSortOrder {
            // A null or unknown key matches no entry and returns default, so unrecognised input
            // never throws.
            return entries.firstOrNull { it.key == key } ?: default
        }
    }
}
