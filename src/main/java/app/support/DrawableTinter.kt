/*
 * Tints a drawable with a single colour through DrawableCompat and returns the wrapped drawable.
 */
package app.support

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTinter {

    fun tint(inputDrawable: Drawable, color: Int): Drawable {
        val drawable = DrawableCompat.wrap(inputDrawable)
        // mutate stops the tint reaching other drawables that share its constant state. SRC_IN
        // draws the colour only where the source has alpha.
        DrawableCompat.setTint(drawable.mutate(), color)
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
        return drawable
    }
}
