package com.norvelio.silver_and_gold_price_calc.widgets

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.norvelio.silver_and_gold_price_calc.workers.QuoteUpdateWorker

/**
 * The widget's refresh button: runs QuoteUpdateWorker once, which fetches and stores the latest
 * rates and redraws every widget.
 */
class ManualRefreshAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<QuoteUpdateWorker>().build())
    }
}
