package app.chart

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.galsadex.PriceEntry
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.norvelio.silver_and_gold_price_calc.R

/**
 * Draws a series of dated prices as one line on the given chart, one point per entry in list
 * order; an empty series hides the chart and shows the empty view instead.
 */
class ChartController(
    private val context: Context,
    private val chart: LineChart,
    private val emptyView: View
) {

    init {
        chart.description = null
        chart.legend.isEnabled = false
        chart.setNoDataText("")
    }

    fun setData(entries: List<PriceEntry>) {
        emptyView.isVisible = entries.isEmpty()
        chart.isInvisible = entries.isEmpty()

        val points = entries.mapIndexed { index, entry -> Entry(index.toFloat(), entry.price, entry) }
        val dataSet = LineDataSet(points, "").apply {
            setColor(ContextCompat.getColor(context, R.color.chart_line))
            setLineWidth(2f)
            setDrawCircles(false)
        }
        chart.data = LineData(listOf(dataSet))
        chart.invalidate()
    }
}
