package app.portfolio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CompositionCardBinding
import app.model.PortfolioState
import app.model.PortfolioViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.norvelio.silver_and_gold_price_calc.R
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/**
 * Fragment for the "Portfolio Composition" card on the Portfolio screen.
 * Displays a percentage breakdown of holdings by metal type.
 */
class PortfolioCompositionFragment : BaseFragment(R.layout.fragment_portfolio_composition) {

    // ViewModel shared with the host activity
    private val viewModel: PortfolioViewModel by activityViewModels()

    private val binding by viewBinding(CompositionCardBinding::bind)

    private lateinit var compositionAdapter: MetalListAdapter
    private lateinit var chartMarker: ChartMarkerView

    companion object {
        fun newInstance() = PortfolioCompositionFragment()
    }

    // --- Lifecycle Callbacks ---

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter and chart setup must come before observing, because updateUi uses the lateinit
        // adapter and would throw if it were uninitialized.
        setupRecycler()
        setupChart()
        observeViewModel()
    }

    private fun setupRecycler() {
        compositionAdapter = MetalListAdapter()
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = compositionAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun observeViewModel() {
        // viewLifecycleOwner stops updates once the view is destroyed, so binding is not touched
        // afterwards.
        viewModel.summaryLiveData.observe(viewLifecycleOwner) {
            updateUi(it)
        }
    }

    private fun updateUi(state: PortfolioState) {
        val isUnlocked = state.isUnlocked

        // Show "Demo" label when locked
        binding.demoLabel.visibility = if (isUnlocked) View.GONE else View.VISIBLE
        // Set the lock icon for the card title when locked
        binding.cardTitle.setCompoundDrawablesWithIntrinsicBounds(if (isUnlocked) 0 else R.drawable.ic_lock, 0, 0, 0)

        // When locked, isLoading is ignored, so demo items show as soon as they exist; when
        // unlocked, content waits for loading to finish.
        val shouldShowContent = if (!isUnlocked) {
            // Locked: show content only if demo items are present.
            !state.compositionData.isNullOrEmpty()
        } else {
            // Unlocked: finished loading and there are items.
            !state.isLoading && !state.compositionData.isNullOrEmpty()
        }

        // We use one empty icon for all states.
        binding.emptyIcon.visibility = if (shouldShowContent) View.GONE else View.VISIBLE
        binding.chart.visibility = if (shouldShowContent) View.VISIBLE else View.GONE
        binding.recycler.visibility = if (shouldShowContent) View.VISIBLE else View.GONE

        // Populate the content if we are showing it
        if (shouldShowContent) {
            // shouldShowContent already implies non-null, non-empty items; when content is hidden,
            // the adapter and chart keep their previous data.
            state.compositionData?.let { items ->
                compositionAdapter.submitList(items)
                updateChart(items) // Update the pie chart
            }
        }
    }

    private fun setupChart() {
        chartMarker = ChartMarkerView(requireContext(), R.layout.marker_view_pie_chart)

        binding.chart.apply {
            setDrawHoleEnabled(false) // Keep it a Pie Chart, not Donut
            description.isEnabled = false
            legend.isEnabled = false // We use the RecyclerView as our legend
            setDrawEntryLabels(false)
            isRotationEnabled = false
            // Touch stays enabled so that tapping a slice can show the marker.
            setTouchEnabled(true)

            // Add the marker view
            setMarker(chartMarker)
        }
    }

    private fun updateChart(items: List<PortfolioCompositionUiModel>) {
        // Each entry carries its model as entry data, and slices follow the order of items.
        val entries = items.map {
            PieEntry(it.percentageValue, it)
        }

        val dataSet = PieDataSet(entries, "Portfolio Composition")

        // Get colors from the Metal enum
        val colors = items.map { it.metal.metalColor }
        // Colors apply by index, one per entry, so this list must stay in the same order as
        // entries.
        dataSet.colors = colors

        // --- Style Chart ---
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 2f // Add small gaps

        binding.chart.data = PieData(dataSet)
        // Setting data alone does not redraw the chart.
        binding.chart.invalidate() // Refresh chart
    }
}
