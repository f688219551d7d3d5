package app.model

/**
 * The overview starts with the sample portfolio until the host activity passes the premium flag.
 */
object SampleMode {
    fun getDefault() = false
}
