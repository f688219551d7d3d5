/*
 * Makes a PopupMenu draw its item icons and pads each visible icon by 8 dp on the left and right,
 * using the application-wide display metrics.
 */
package app.util

import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.norvelio.silver_and_gold_price_calc.core.App

fun PopupMenu.showMenuIcons() {
    // Only a MenuBuilder-backed menu offers the optional-icons switch; any other menu is left
    // unchanged.
    if (menu is MenuBuilder) {
        val menuBuilder = menu as MenuBuilder
        menuBuilder.setOptionalIconsVisible(true)
        for (item in menuBuilder.visibleItems) {
            val iconMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, App.instance.resources.displayMetrics).toInt()
            if (item.icon != null) {
                item.icon = InsetDrawable(item.icon, iconMarginPx, 0, iconMarginPx, 0)
            }
        }
    }
}
