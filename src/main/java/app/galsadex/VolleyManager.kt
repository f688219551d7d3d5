package app.galsadex

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley

/**
 * A simple singleton for managing a RequestQueue.
 *
 * This class is used to provide a single RequestQueue instance for the application, which can be used to add Requests.
 * It also provides a helper method for getting or creating an instance of the VolleyManager.
 */
class VolleyManager(context: Context) {

    /**
     * The queue is built on the first addRequest. The application context keeps the singleton from
     * holding an Activity.
     */
    private val queue: RequestQueue by lazy {
        Volley.newRequestQueue(context.applicationContext, HurlStack(HurlStack.UrlRewriter { url ->
            // The system property BASE_URL_PROPERTY (e.g. http://127.0.0.1:8089) sends every
            // request to that scheme and host instead, path and query unchanged (stand-in server).
            System.getProperty(BASE_URL_PROPERTY)?.let { url.replaceFirst(Regex("^https?://[^/]+"), it) } ?: url
        }))
    }

    fun addRequest(req: Request<*>) {
        queue.add(req)
    }

    companion object {

        const val BASE_URL_PROPERTY = "app.galsadex.baseUrl"

        @Volatile
        private var instance: VolleyManager? = null

        /**
         * Returns the instance of the VolleyManager if it exists, otherwise it creates a new instance
         * with the given context and returns it.
         *
         * @param context The context to use for creating a new instance of the VolleyManager.
         * @return The instance of the VolleyManager.
         */
        fun getOrCreate(context: Context): VolleyManager {
            // Double-checked locking: @Volatile makes the published instance visible to other
            // threads, and the second read inside the lock stops two instances being built.
            var result = instance
            // Once an instance exists, the context passed to later calls is ignored.
            if (result == null) {
                synchronized(this) {
                    result = instance
                    if (result == null) {
                        result = VolleyManager(context)
                        instance = result
                    }
                }
            }
            return result!!
        }
    }
}
