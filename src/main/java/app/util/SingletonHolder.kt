/*
 * Lazily creates a single instance per holder from the argument of the first call; arguments
 * passed in later calls are ignored.
 */
package app.util

abstract class SingletonHolder<out T, in A>(private val creator: (A) -> T) {

    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator.invoke(arg).also { instance = it }
        }
}
