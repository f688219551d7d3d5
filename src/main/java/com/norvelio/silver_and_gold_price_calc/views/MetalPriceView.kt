/*
 * Shows one metal quote as a card: name, formatted price, a colored change line with its percent,
 * and a small line chart of past prices whose touched point is echoed as date and price text.
 * Construction inflates the layout, looks up the child views, configures the chart once and reads
 * an optional name attribute. After that a caller feeds data through showQuote, which fills the
 * texts, clears any earlier selection and passes the price list to updateChart. Tapping the menu
 * button hands that button to popupListener so the caller can anchor a popup on it.
 */
package com.norvelio.silver_and_gold_price_calc.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.norvelio.silver_and_gold_price_calc.R
import com.github.mikephil.charting.charts.LineChart
import app.support.DateUtils2
import app.galsadex.PriceEntry
import app.model.MetalSummary
import app.util.formatCurrency
import app.util.formatNumber
import app.util.formatPercent
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * The only constructor takes a non-null AttributeSet, so the view is created through XML inflation
 * or with an explicit attribute set.
 */
class MetalPriceView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Every lateinit reference below is assigned in initView, which runs from init, so all are set
     * before any public method can be called.
     */
    private lateinit var containerLayout: ConstraintLayout
    private lateinit var popupButton: AppCompatImageView
    private lateinit var nameText: TextView
    private lateinit var priceText: TextView
    private lateinit var changeText: TextView
    private lateinit var chartPriceText: TextView
    private lateinit var priceChart: LineChart

    /**
     * Receives the popup button view rather than this card when the button is tapped; while null,
     * taps do nothing.
     */
    var popupListener: ((View) -> Unit)? = null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_metal_price, this)
        containerLayout = findViewById(R.id.container)
        popupButton = findViewById(R.id.btnPopupMenu)
        popupButton.setOnClickListener { onPopupButtonClick(this, it) }
        nameText = findViewById(R.id.tvName)
        priceText = findViewById(R.id.tvPrice)
        changeText = findViewById(R.id.tvChange)
        chartPriceText = findViewById(R.id.tvChartPrice)
        priceChart = findViewById(R.id.chart)

        // Also installs the selection listener, which writes into chartPriceText when a point is
        // touched or released.
        configureChart(priceChart)
        if (attrs != null) {
            // Only the name attribute is read; when it is absent, tvName keeps the text from the
            // layout until showQuote sets one.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MetalPriceView,
                0, 0
            ).apply {
                getString(R.styleable.MetalPriceView_priceViewName_1)?.let { nameText.text = it }
                // The TypedArray goes back to the system here, so it is read only before this
                // call.
                recycle()
            }
        }
    }

    /**
     * The view and v arguments are not used to pick the target; the listener always gets the
     * popupButton field.
     */
    private fun onPopupButtonClick(view: MetalPriceView, v: View) {
        view.popupListener?.invoke(popupButton)
    }

    /**
     * Replaces the chart's data with one line built from the list. first() and last() throw on an
     * empty list, but showQuote returns early for empty data, so at least one entry arrives here;
     * with a single entry first equals last and the line is red.
     */
    private fun updateChart(chartData: List<PriceEntry>) {
        // The x value is the list index, and each PriceEntry rides along in its entry because the
        // selection listener casts it back to PriceEntry.
        val entries = chartData
            .mapIndexed { index, chartItem -> Entry(index.toFloat(), chartItem.price, chartItem) }
        // Green when the last charted value is above the first one, red otherwise
        val color =
            if (chartData.first().price < chartData.last().price) {
                ContextCompat.getColor(context, R.color.app_color_green)
            } else {
                ContextCompat.getColor(context, R.color.app_color_red)
            }

        // Circles and highlight lines are turned off, so a touched point shows only through
        // chartPriceText, not on the line itself.
        val dataSet = LineDataSet(entries, "Prices").apply {
            setAxisDependency(YAxis.AxisDependency.LEFT)
            setColor(color)
            setLineWidth(2f)
            setDrawFilled(true)
            setFillColor(context.getColor(R.color.app_color_gray))
            setDrawCircles(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
        }

        val dataSets: ArrayList<LineDataSet> = ArrayList()
        dataSets.add(dataSet)

        val data = LineData(dataSets)

        // setData swaps out the previous quote's data, and invalidate redraws the chart with it.
        priceChart.setData(data)

        priceChart.invalidate()
    }

    /**
     * Strips grid lines, axis lines, labels, legend, description and zoom, and sets zero viewport
     * offsets, so only the filled line is drawn and it reaches every edge of the chart view.
     */
    private fun configureChart(chart: LineChart) {
        chart.xAxis.apply {
            setDrawGridLines(false)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawAxisLine(false)
            setAvoidFirstLastClipping(true)
            setDrawLabels(false)
        }
        chart.axisLeft.apply {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setDrawLabels(false)
        }
        chart.axisRight.apply {
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }
        // An empty no-data text keeps the chart blank, instead of showing a message, until the
        // first quote arrives.
        chart.setNoDataText("")
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setDescription(null)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.legend.isEnabled = false
        // A maximum of zero visible values stops the per-point value labels from being drawn.
        chart.setMaxVisibleValueCount(0)
        chart.setViewPortOffsets(0f, 0f, 0f, 0f)

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                chartPriceText.text = ""
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The cast throws if e or its data is null or not a PriceEntry; every entry built
                // in updateChart carries its PriceEntry as data.
                val priceEntry = e?.data as PriceEntry
                // Expects PriceEntry.date in yyyy-MM-dd form; other text makes parse throw
                // ParseException.
                val date = simpleDateFormat.parse(priceEntry.date)
                val dateStr = DateUtils2.formatDate(date!!, "yyyy-MM-dd")
                val valueStr = formatNumber(priceEntry.price)
                // Joins the two parts as "<date> - <price>".
                chartPriceText.text = String.format("%s - %s", dateStr, valueStr)
            }
        })
    }

    /**
     * Returns without touching any view when the price is zero or there is no chart data, so the
     * previous quote stays on screen.
     */
    fun showQuote(quote: MetalSummary) {
        if (quote.price == 0f || quote.chartData.isEmpty()) return
        nameText.text = quote.metal.readableName
        priceText.text = formatCurrency(
            quote.price,
            quote.currency.code
        )

        // Derives the earlier value from price and change (change = price now - earlier price),
        // e.g. price 20, change 2 gives 18, and diffPercent is then 2 / 18 * 100 ≈ 11.11.
        val oldValue = quote.price - quote.change

        val diffPercent = quote.change / oldValue * 100

        val changeTemplate = context.getString(R.string.formatter_value_percent)
        val valueStr = formatNumber(quote.change, plusSign = true)
        // The percent is shown unsigned because valueStr already carries the sign through
        // plusSign.
        val percentStr = formatPercent(abs(diffPercent), 2)

        // A change of 0 picks dark gray, 1.5 picks green and -1.5 picks red.
        val colorId = when {
            quote.change == 0f -> R.color.app_color_gray_dark
            quote.change > 0f -> R.color.app_color_green
            else -> R.color.app_color_red
        }

        // The resource template is filled with the signed value first and then the percent.
        changeText.text = String.format(changeTemplate, valueStr, percentStr)
        changeText.setTextColor(context.getColor(colorId))

        // Clears the selection marker left from the previous quote, and the next line clears its
        // label, so the new data starts with nothing selected.
        priceChart.highlightValues(null)
        chartPriceText.text = ""
        updateChart(quote.chartData)
    }
}
