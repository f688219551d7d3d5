/*
 * Hourly background job that fetches the latest rates, stores them in App.repository and redraws
 * the configured price widgets. An empty result or any exception yields Result.failure(), so
 * nothing is saved or redrawn in that case.
 */
package com.norvelio.silver_and_gold_price_calc.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.widgets.PriceWidgetReceiver
import kotlinx.coroutines.coroutineScope
import app.galsadex.LatestRatesLoader

class QuoteUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = coroutineScope {
        try {
            val rates = LatestRatesLoader.fetchLatest()
            if (rates.isEmpty()) {
                return@coroutineScope Result.failure()
            }

            App.repository.saveLatestRates(rates)
            // Runs only after the save succeeds; an error while redrawing still returns failure
            // although the rates were already stored.
            PriceWidgetReceiver.refreshAll(appContext)

            Result.success()
        } catch (error: Exception) {
            Log.e("QuoteUpdateWorker", "Error updating quotes", error)
            Result.failure()
        }
    }

    companion object
}
