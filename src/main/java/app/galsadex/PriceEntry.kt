package app.galsadex

/**
 * One point of a price history: the day (yyyy-MM-dd) and the price on it.
 */
data class PriceEntry(val date: String, val price: Float)
