package config

import android.content.pm.PackageManager
import com.norvelio.silver_and_gold_price_calc.core.App

/**
 * Reads the web services' keys from the app's manifest meta-data, which a deployment sets:
 * "openexchangerates.app_id" (latest and time-series rates) and "financialmodelingprep.apikey"
 * (metal history). An unset key is "", and the service answers its error.
 */
class ApiKeyProvider {

    private val metaData = App.instance.packageManager
        .getApplicationInfo(App.instance.packageName, PackageManager.GET_META_DATA).metaData

    fun getOpenExchangeRatesAppId(): String = metaData?.getString("openexchangerates.app_id") ?: ""

    fun getFinancialModelingPrepApiKey(): String = metaData?.getString("financialmodelingprep.apikey") ?: ""
}
