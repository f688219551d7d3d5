package app.chart

import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The spans a history chart can show. SettingsPrefs stores a period as its length in seconds.
 */
enum class ChartPeriod(private val days: Long) {
    PERIOD_5D(5),
    PERIOD_1M(30),
    PERIOD_6M(182),
    PERIOD_1Y(365),
    PERIOD_5Y(5 * 365),
    PERIOD_20Y(20 * 365);

    /**
     * First day of the span (yyyy-MM-dd, UTC), as the history request's "from" parameter.
     */
    val from: String
        get() = LocalDate.now(ZoneOffset.UTC).minusDays(days).toString()

    fun toSeconds(): Long = days * 24 * 60 * 60

    companion object {
        /**
         * Unknown values fall back to PERIOD_1M.
         */
        fun fromSeconds(seconds: Long): ChartPeriod =
            entries.firstOrNull { it.toSeconds() == seconds } ?: PERIOD_1M
    }
}
