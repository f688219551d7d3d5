/*
 * Sets the text of a chart marker to the metal name and percentage taken from the highlighted
 * entry's PortfolioCompositionUiModel, and places the marker centred just above the touched point.
 */
package app.portfolio

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.norvelio.silver_and_gold_price_calc.R
import java.util.Locale

class ChartMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val contentView: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        // Entries without that model as their data keep the previous text, but the base refresh
        // below still runs so the marker is measured and laid out again.
        val uiModel = entry?.data as? PortfolioCompositionUiModel
        if (uiModel != null) {
            contentView.text = String.format(
                Locale.getDefault(),
                "%s\n%s",
                uiModel.metal.readableName,
                uiModel.percentage
            )
        }
        super.refreshContent(entry, highlight)
    }

    /**
     * Half the width, negated, centres the marker horizontally; the negated height minus 10 lifts
     * its bottom edge 10 units above the point.
     */
    override fun getOffset(): MPPointF {
        // Позиционируем подсказку по центру сверху от точки
        return MPPointF(-(width / 2f), -height.toFloat() - 10f)
    }
}
