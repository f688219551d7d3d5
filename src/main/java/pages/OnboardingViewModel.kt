package pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.support.SettingsPrefs

class OnboardingViewModel : ViewModel() {

    private val _currentPage = MutableLiveData<Int>()
    val currentPage: LiveData<Int> = _currentPage

    private var pageCount = 0

    fun goToPage(index: Int) {
        _currentPage.value = index
    }

    fun goBack() {
        _currentPage.value = (_currentPage.value ?: 0) - 1
    }

    /**
     * Called after a page validated: records how many pages there are and moves on to the next
     * one, never past the last.
     */
    fun goToNextPage(count: Int) {
        pageCount = count
        val next = (_currentPage.value ?: 0) + 1
        if (next < pageCount) {
            _currentPage.value = next
        }
    }

    /**
     * Kept, so the launcher skips the onboarding on the next start.
     */
    fun markCompleted() {
        SettingsPrefs.isOnboardingCompleted = true
    }
}
