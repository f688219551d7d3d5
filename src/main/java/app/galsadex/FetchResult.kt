package app.galsadex

import model.PriceEntry

/**
 * Union di stati della fetch
 */
sealed class FetchResult {
    data class Success(val data: List<PriceEntry>) : FetchResult()
    data class Error(val message: String) : FetchResult()
    /**
     * fetchHistory never returns Loading; it only resumes with Success or Error.
     */
    object Loading : FetchResult()
}
