/*
 * States a screen can show: loading, empty, or an error carrying a message.
 */
package app.galsadex

sealed class UiState {
    object Loading : UiState()
    object Empty : UiState()
    data class Error(val message: String) : UiState()
}
