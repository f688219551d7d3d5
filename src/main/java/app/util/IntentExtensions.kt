/*
 * Adds a Parcelable extra to an Intent under the given key.
 */
package app.util

import android.content.Intent
import android.os.Parcelable

fun Intent.putParcelableExtra(key: String, value: Parcelable) {
  this.putExtra(key, value)
}
