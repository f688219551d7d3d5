package app.galsadex

/**
 * Union di stati della fetch
 */
sealed class FetchResult {
    data class Success(val data: List<PriceEntry>) : FetchResult()
    data class ErrorResult(val message: String) : FetchResult()
    /**
     * fetchHistory never returns Loading; it only resumes with Success or ErrorResult.
     */
    object Loading : FetchResult()
}
