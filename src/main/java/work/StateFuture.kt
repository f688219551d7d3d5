package work

import androidx.lifecycle.LiveData
import com.google.common.util.concurrent.ListenableFuture

/**
 *  Holds a state together with the [ListenableFuture] that is handed out
 *  through [getFuture].
 */
internal class StateFuture(
    private val state: LiveData<*>,
    private val future: ListenableFuture<*>
) : WorkFuture {

    /**
     * Returns the same future passed to the constructor on every call.
     */
    override fun getFuture(): ListenableFuture<*> {
        return future
    }

}
