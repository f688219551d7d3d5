/*
 * Ties the price widget to its stored configs and to an hourly quote refresh. Adding the first
 * widget schedules a unique periodic QuoteUpdateWorker, removing the last cancels it, and deleting
 * a widget removes its config from App.repository. Update broadcasts and refreshAll both match
 * platform widget ids to Glance ids before redrawing, on IO coroutines.
 */
package com.norvelio.silver_and_gold_price_calc.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.workers.QuoteUpdateWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.widget.PriceWidget

class PriceWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = PriceWidget()

    /**
     * SupervisorJob keeps one failed deletion or redraw from cancelling the other coroutines
     * launched on this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Each deleted id gets its own coroutine, so configs are removed independently and may
        // finish after onDeleted returns.
        appWidgetIds.forEach { widgetId ->
            scope.launch {
                App.repository.deleteConfig(widgetId)
            }
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The name must match the one used in onEnabled, or the hourly work would keep running
        // with no widgets.
        WorkManager.getInstance(context).cancelUniqueWork("PeriodicQuoteUpdateWorker")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        val request =
            PeriodicWorkRequestBuilder<QuoteUpdateWorker>(1L, TimeUnit.HOURS)
                .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "PeriodicQuoteUpdateWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // super handles every action; only update broadcasts get the extra redraw below.
        if (intent.action != AppWidgetManager.ACTION_APPWIDGET_UPDATE) return

        val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return
        widgetIds.forEach { appWidgetId ->
            scope.launch {
                val manager = GlanceAppWidgetManager(context)
                val glanceId = manager.getGlanceIds(PriceWidget::class.java)
                    .firstOrNull { manager.getAppWidgetId(it) == appWidgetId }
                if (glanceId != null) {
                    glanceAppWidget.update(context, glanceId)
                }
            }
        }
    }

    companion object {

        // Redraws every widget that has a stored configuration.
        suspend fun refreshAll(context: Context) {
            val manager = GlanceAppWidgetManager(context)
            val widget = PriceWidget()
            val configs = App.repository.getAll()
            configs.forEach { config ->
                val glanceIds = manager.getGlanceIds(widget::class.java)
                val glanceId = glanceIds.firstOrNull { manager.getAppWidgetId(it) == config.widgetId }
                if (glanceId != null) {
                    widget.update(context, glanceId)
                }
            }
        }
    }
}
