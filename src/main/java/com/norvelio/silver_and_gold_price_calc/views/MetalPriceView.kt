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
import formatter.formatCurrency
import formatter.formatNumber
import formatter.formatPercent
import j8.g_2
import j8.h_2
import j8.i_2
import l8.b_2
import model.ChartData
import model.Quote
import o8.d_2
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class MetalPriceView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private lateinit var containerLayout: ConstraintLayout
    private lateinit var popupButton: AppCompatImageView
    private lateinit var nameText: TextView
    private lateinit var priceText: TextView
    private lateinit var changeText: TextView
    private lateinit var chartPriceText: TextView
    private lateinit var priceChart: LineChart

    private var popupListener: ((View) -> Unit)? = null

    var popupListenerCallback: ((View) -> Unit)?
        get() = popupListener
        set(value) {
            popupListener = value
        }

    init {
        initView(attrs)
    }

    /**
     * Child lookups depend on view_metal_price, which must hold every id below with a matching
     * view type.
     */
    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_metal_price, this)
        containerLayout = findViewById(R.id.container)
        popupButton = findViewById(R.id.btnPopupMenu)
        // The listener always receives popupButton, whichever view was clicked.
        popupButton.setOnClickListener { onPopupButtonClick(this, it) }
        nameText = findViewById(R.id.tvName)
        priceText = findViewById(R.id.tvPrice)
        changeText = findViewById(R.id.tvChange)
        chartPriceText = findViewById(R.id.tvChartPrice)
        priceChart = findViewById(R.id.chart)

        configureChart(priceChart)
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MetalPriceView,
                0, 0
            ).apply {
                getString(R.styleable.MetalPriceView_priceViewName_1)
            }
        }
    }

    private fun onPopupButtonClick(view: MetalPriceView, v: View) {
        view.popupListener?.invoke(popupButton)
    }

    private fun updateChart(chartData: List<ChartData>) {
        // The x value is the list index, and each ChartData rides along in its entry because the
        // selection listener casts it back to ChartData.
        val entries = chartData
            .mapIndexed { index, chartItem -> g_2(index.toFloat(), chartItem.value, chartItem) }
        // Green when the last charted value is above the first one, red otherwise
        val color =
            if (chartData.first().value < chartData.last().value) {
                ContextCompat.getColor(context, R.color.app_color_green)
            } else {
                ContextCompat.getColor(context, R.color.app_color_red)
            }

        val dataSet = i_2(entries, "Prices").apply {
            n0(i8.i_2.a_2.LEFT)
            o0(color)
            D0(2f)
            y0(true)
            x0(context.getColor(R.color.app_color_gray))
            B0(false)
            F0(false)
            E0(false)
        }

        val dataSets: ArrayList<i_2> = ArrayList()
        dataSets.add(dataSet)

        val data = h_2(dataSets)

        priceChart.setData(data)

        priceChart.invalidate()
    }

    private fun configureChart(chart: LineChart) {
        chart.xAxis.apply {
            G(false)
            S(i8.h_2.a_2.BOTTOM)
            F(false)
            R(true)
            H(false)
        }
        chart.axisLeft.apply {
            G(false)
            F(false)
            H(false)
        }
        chart.axisRight.apply {
            H(false)
            G(false)
            F(false)
        }
        chart.setNoDataText("")
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setDescription(null)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.legend.g(false)
        chart.setMaxVisibleValueCount(0)
        chart.T(0f, 0f, 0f, 0f)

        chart.setOnChartValueSelectedListener(object : d_2 {
            override fun a() {
                chartPriceText.text = ""
            }

            override fun b(e: g_2?, h: b_2?) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // A null entry makes this cast throw.
                val chartData = e?.a() as ChartData
                // Expects ChartData.date in yyyy-MM-dd form; other text makes parse throw
                // ParseException.
                val date = simpleDateFormat.parse(chartData.date)
                val dateStr = DateUtils2.formatDate(date!!, "yyyy-MM-dd")
                val valueStr = formatNumber(chartData.value)
                chartPriceText.text = String.format("%s - %s", dateStr, valueStr)
            }
        })
    }

    fun showQuote(quote: Quote) {
        // Nothing is shown for a zero price or an empty series, and the previous quote stays on
        // screen. This guard also keeps updateChart's first()/last() from throwing on an empty
        // list.
        if (quote.price == 0f || quote.chartData.isEmpty()) return
        nameText.text = quote.metal.readableName
        priceText.text = formatCurrency(
            quote.price,
            quote.currency.code
        )

        // Derives the earlier value from price and change, e.g. price 20, change 2 gives 22, and
        // diffPercent is then 2 / 22 * 100 ≈ 9.09.
        val oldValue = quote.price + quote.change

        val diffPercent = quote.change / oldValue * 100

        val changeText2Template = context.getString(R.string.formatter_value_percent)
        val valueStr = formatNumber(quote.change, showSymbol = true)
        // The percent is shown without a sign; direction comes from the text color chosen below.
        val percentStr = formatPercent(abs(diffPercent), 2)

        val colorId = when {
            quote.change == 0f -> R.color.app_color_gray_dark
            quote.change > 0f -> R.color.app_color_green
            else -> R.color.app_color_red
        }

        changeText.text = String.format(changeText2Template, valueStr, percentStr)
        changeText.setTextColor(context.getColor(colorId))

        priceChart.o(null)
        // Clears any date/value text left from a selection on the previous quote's chart.
        chartPriceText.text = ""
        updateChart(quote.chartData)
    }
}
