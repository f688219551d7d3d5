package app.portfolio

import android.content.Context
import android.widget.TextView
import com.norvelio.silver_and_gold_price_calc.R
import java.util.Locale

/**
 * A marker for chart entries whose data is a PortfolioCompositionUiModel.
 */
class ChartMarkerView(context: Context, layoutResource: Int) : i8.g_2(context, layoutResource) {
    private val contentView: TextView = findViewById(R.id.tvContent)

    override fun b(entry: j8.g_2?, highlight: l8.b_2?) {
        // Entries with other data keep the previous text.
        val uiModel = entry?.a() as? PortfolioCompositionUiModel
        if (uiModel != null) {
            contentView.text = String.format(
                Locale.getDefault(),
                "%s\n%s",
                uiModel.metal.readableName,
                uiModel.percentage
            )
        }
        super.b(entry, highlight)
    }

    /**
     * The marker is centred on the point and sits 10 px above it. For example, a width of 120
     * gives an x offset of -60.
     */
    override fun getOffset(): q8.c_2 {
        // Позиционируем подсказку по центру сверху от точки
        return q8.c_2(-(width / 2f), -height.toFloat() - 10f)
    }
}
