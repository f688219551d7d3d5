/*
 * Formats dates with patterns adapted to the locale, parses day strings in the "yyyy-MM-dd" layout
 * and compares instants by calendar day.
 */
package app.support

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils2 {

    fun formatMillis(timeMillis: Long, pattern: String, locale: Locale = Locale.getDefault()): String {
        return formatDate(Date(timeMillis), pattern, locale)
    }

    fun formatDate(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String {
        // Treats pattern as a skeleton: getBestDateTimePattern reorders its fields and adds
        // separators for the locale, so callers pass fields rather than a fixed layout.
        val bestPattern = DateFormat.getBestDateTimePattern(locale, pattern)
        return SimpleDateFormat(bestPattern, locale).format(date)
    }

    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        require(cal1 != null && cal2 != null) { "The dates must not be null" }
        // ERA, YEAR and DAY_OF_YEAR are read in each Calendar's own time zone, so two times hours
        // apart on one date compare equal.
        return cal1[Calendar.ERA] == cal2[Calendar.ERA] &&
                cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    fun areOnSameDay(date1: Date?, date2: Date?): Boolean {
        require(date1 != null && date2 != null) { "The dates must not be null" }
        // Both Calendars use the default time zone and locale.
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return isSameDay(cal1, cal2)
    }

    fun parseDate(dateString: String): Date {
        // parse throws ParseException on text it cannot read.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString)!!
    }
}
