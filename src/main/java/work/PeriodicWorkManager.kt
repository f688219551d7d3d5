package work

import android.content.Context
import androidx.work.WorkManager

/**
 * Cancels the app's periodic background work by its unique name.
 */
class PeriodicWorkManager private constructor(private val workManager: WorkManager) {

    fun cancel(uniqueWorkName: String) {
        workManager.cancelUniqueWork(uniqueWorkName)
    }

    companion object {
        fun get(context: Context) = PeriodicWorkManager(WorkManager.getInstance(context))
    }
}
