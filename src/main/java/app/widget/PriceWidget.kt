package app.widget

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import java.io.File

/**
 * A [GlanceAppWidget] that displays price.
 */
class PriceWidget : GlanceAppWidget() {

    /**
     * Overrides the default SizeMode with responsive sizes.
     * Includes both square and wide rectangular formats.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(SMALL_SIZE, MEDIUM_SIZE, WIDE_SMALL_SIZE, WIDE_MEDIUM_SIZE)
    )

    /**
     * Defines the state storage mechanism for the widget.
     * In this case, it's a custom read-only DataStore created per widget.
     */
    override val stateDefinition: GlanceStateDefinition<WidgetState> =
        ConfigStorage()

    /**
     * Provides the content within the widget's frame.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val currentState = currentState<WidgetState>()
            val currentSize = LocalSize.current
            GlanceTheme {
                // The size is compared by exact DpSize equality, so any size not declared below
                // takes the else branch.
                when (currentSize) {
                    SMALL_SIZE -> {
                        showStandardWidget(context, currentState)
                    }

                    WIDE_SMALL_SIZE -> {
                        showStandardWidget(context, currentState)
                    }

                    MEDIUM_SIZE -> {
                        showExpandedWidget(context, currentState)
                    }

                    WIDE_MEDIUM_SIZE -> {
                        showExpandedWidget(context, currentState)
                    }

                    else -> {
                        // Unknown size: fall back to the standard layout.
                        showStandardWidget(context, currentState)
                    }
                }

            }
        }
    }

    /**
     * Companion object to define constants.
     */
    companion object {
        /**
         * Height picks the layout: 50 dp uses the standard widget, 110 dp the expanded one. Width
         * 180 or 250 only separates square from wide sizes.
         */
        private val SMALL_SIZE = DpSize(180.dp, 50.dp)
        private val MEDIUM_SIZE = DpSize(180.dp, 110.dp)
        private val WIDE_SMALL_SIZE = DpSize(250.dp, 50.dp)
        private val WIDE_MEDIUM_SIZE = DpSize(250.dp, 110.dp)
    }

    private class ConfigStorage : GlanceStateDefinition<WidgetState> {

        /**
         * Always throws; this definition supplies state only through getDataStore.
         */
        override fun getLocation(context: Context, fileKey: String): File {
            throw NotImplementedError("File-based storage is not used by PriceWidgetConfigDataStore.")
        }

        override suspend fun getDataStore(context: Context, fileKey: String): DataStore<WidgetState> {
            // The widget id is the text after the last '-', so "widget-42" gives 42. A key with no
            // dash is parsed whole, and non-numeric text falls back to 0.
            val widgetId = fileKey.substringAfterLast('-').toIntOrNull() ?: 0
            return WidgetConfigDataStore(context, widgetId)
        }

    }
}
