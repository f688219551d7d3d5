/*
 * Renders a home-screen price widget in a standard and an expanded size with Glance, from a
 * nullable WidgetState. Each public entry point draws a themed, rounded background box whose click
 * opens ActivityMain, then chooses content by state. Error and null states show a centred message.
 * Success shows the update time, the metal and purity, and the price, with a refresh button drawn
 * over them. The refresh button runs the ManualRefreshAction callback.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import app.util.formatCurrency
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityMain
import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig
import com.norvelio.silver_and_gold_price_calc.widgets.ManualRefreshAction
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun showStandardWidget(context: Context, state: WidgetState?) {
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(GlanceTheme.colors.widgetBackground)
            .appWidgetBackground()
            .cornerRadius(android.R.dimen.system_app_widget_background_radius)
            .clickable(actionStartActivity<ActivityMain>())
    ) {
        // State types not matched here fall to the empty else branch, which leaves only the
        // background box.
        when (state) {
            is WidgetState.Error -> {
                showError(state.message)
            }

            is WidgetState.Loading -> {
                showNonPremiumContent(context)
            }

            is WidgetState.Success -> {
                showSuccessStandard(context, state)
            }

            // The state parameter is nullable, so a missing state gets its own branch and shows
            // the generic error string resource.
            null -> {
                showError(context.getString(R.string.widget_generic_error_msg))
            }

            else -> {
            }
        }
    }
}

@Composable
private fun showSuccessStandard(
    context: Context,
    state: WidgetState.Success
) {
    val config: PriceWidgetConfig = state.config
    // The pattern gives a two-digit day, an abbreviated month name in the device's default locale,
    // and a 24-hour hour and minute, with no year. A new formatter is built each time this
    // function runs.
    val dateFormat = SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault())
    Box(
        modifier = GlanceModifier.fillMaxSize()
    ) {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = dateFormat.format(state.lastUpdated),
                style = TextStyle(
                    color = GlanceTheme.colors.onSurfaceVariant,
                    fontSize = 12.sp
                )
            )
            Spacer(
                modifier = GlanceModifier.height(4.dp)
            )
            Text(
                text = "${config.metal.readableName}  ${config.purity.label}",
                style = TextStyle(
                    color = GlanceTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(
                modifier = GlanceModifier.height(4.dp)
            )
            Text(
                text = formatCurrency(state.price, config.currency.code) + " / " + config.weightUnit.shortLabel,
                style = TextStyle(
                    color = GlanceTheme.colors.primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // This is placed after the Column in the same Box, so the button is drawn on top of the
        // text rather than taking space in the column.
        showFloatingRefreshButton(context)
    }
}

@Composable
private fun showFloatingRefreshButton(context: Context) {
    // The wrapper fills its parent, so the TopEnd alignment pins the button to the top-right
    // corner.
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd
    ) {
        Box(
            modifier = GlanceModifier
                .size(48.dp)
                .cornerRadius(24.dp)
                .clickable(actionRunCallback<ManualRefreshAction>()),
            contentAlignment = Alignment.Center
        ) {
            // The tint uses the theme's onSurface colour, so the icon follows the widget's colour
            // scheme. The content description comes from a string resource.
            Image(
                provider = ImageProvider(R.drawable.ic_refresh),
                contentDescription = context.getString(R.string.button_refresh),
                modifier = GlanceModifier.size(16.dp),
                colorFilter = ColorFilter.tint(GlanceTheme.colors.onSurface)
            )
        }
    }
}

@Composable
private fun showError(message: String) {
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            style = TextStyle(
                color = GlanceTheme.colors.onSurfaceVariant,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Composable
fun showExpandedWidget(context: Context, state: WidgetState?) {
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(GlanceTheme.colors.widgetBackground)
            .appWidgetBackground()
            .cornerRadius(android.R.dimen.system_app_widget_background_radius)
            .clickable(actionStartActivity<ActivityMain>())
    ) {
        when (state) {
            is WidgetState.Error -> {
                showError(state.message)
            }

            is WidgetState.Loading -> {
                showNonPremiumContent(context)
            }

            is WidgetState.Success -> {
                showSuccessExpanded(context, state)
            }

            null -> {
                showError(context.getString(R.string.widget_generic_error_msg))
            }

            else -> {
            }
        }
    }
}

@Composable
private fun showNonPremiumContent(
    context: Context
) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = context.getString(R.string.widget_not_premium_state_label),
            style = TextStyle(
                color = GlanceTheme.colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun showSuccessExpanded(context: Context, state: WidgetState.Success) {
    val config: PriceWidgetConfig = state.config
    val dateFormat = SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault())
    Box(
        modifier = GlanceModifier.fillMaxSize()
    ) {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = dateFormat.format(state.lastUpdated),
                style = TextStyle(
                    color = GlanceTheme.colors.onSurfaceVariant,
                    fontSize = 14.sp
                )
            )
            Spacer(
                modifier = GlanceModifier.height(8.dp)
            )
            Text(
                text = "${config.metal.readableName}  ${config.purity.label}",
                style = TextStyle(
                    color = GlanceTheme.colors.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(
                modifier = GlanceModifier.height(8.dp)
            )
            Text(
                text = formatCurrency(state.price, config.currency.code),
                style = TextStyle(
                    color = GlanceTheme.colors.primary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // There is no Spacer before this Text, so the unit name sits directly under the price.
            Text(
                text = config.weightUnit.readableName,
                style = TextStyle(
                    color = GlanceTheme.colors.onSurfaceVariant,
                    fontSize = 14.sp
                )
            )
        }
        showFloatingRefreshButton(context)
    }
}
