package app.resourcekey

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import util.configKey

/**
 * A [Keyer] whose key for an `android.resource` URI also contains the current resource configuration key,
 * so the key changes whenever that configuration changes.
 */
class ResourceUriKeyer : Keyer<Any> {

    /**
     * Throws ClassCastException unless data is a Uri, so only register this for Uri inputs.
     */
    override fun key(data: Any, options: Options): String =
        buildUriKey(data as Uri, options)

    fun buildUriKey(uri: Uri, options: Options): String {
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${options.context.resources.configuration.configKey}"
        } else {
            // Every scheme other than android.resource is keyed by the URI string alone.
            uri.toString()
        }
    }
}
