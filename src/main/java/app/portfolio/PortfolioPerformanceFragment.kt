/*
 * Shows the portfolio performance card, backed by a PortfolioViewModel scoped to the activity, so
 * its state is shared with other users of that activity. Setup builds the adapter before it starts
 * observing, because applyState submits lists to that adapter. The sort button opens a
 * single-choice dialog, and a choice is passed to the view model, whose optionLiveData then
 * updates the sort title. Each PortfolioState switches the view between the demo or unlocked look
 * and between the list and the empty icon.
 */
package app.portfolio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.PortfolioState
import app.model.PortfolioViewModel
import app.model.SortOption
import by.kirich1409.viewbindingdelegate.viewBinding
import com.norvelio.silver_and_gold_price_calc.R
import app.binding.PerformanceCardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PortfolioPerformanceFragment : BaseFragment(R.layout.fragment_portfolio_performance) {

    /**
     * Scoped to the activity, so every fragment in it that asks for this view model gets the same
     * instance.
     */
    private val viewModel: PortfolioViewModel by activityViewModels()
    private val binding by viewBinding(PerformanceCardBinding::bind)

    private lateinit var performanceAdapter: DetailListAdapter

    companion object {
        fun newInstance() = PortfolioPerformanceFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before observeViewModel, because an early state would otherwise reach the
        // lateinit adapter before it is assigned and throw.
        setupRecyclerView()
        setupListeners()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        performanceAdapter = DetailListAdapter()
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = performanceAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setupListeners() {
        binding.sortButton.setOnClickListener { showSortDialog() }
    }

    private fun observeViewModel() {
        viewModel.summaryLiveData.observe(viewLifecycleOwner) { state -> applyState(state) }

        viewModel.optionLiveData.observe(viewLifecycleOwner) { sortOption ->
            binding.filteringTitle.text = getString(sortOption.labelRes)
        }
    }

    private fun showSortDialog() {
        val allSortOptions = SortOption.entries
        val options = allSortOptions.map { getString(it.labelRes) }.toTypedArray()
        
        val currentSort = viewModel.optionLiveData.value ?: SortOption.getDefault()
        // If indexOf returns -1 for an unknown option, the index is raised to 0 so that the first
        // entry is checked.
        val currentSortIndex = allSortOptions.indexOf(currentSort).coerceAtLeast(0)

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.portfolio_overview_sort_dialog_title)
            .setSingleChoiceItems(options, currentSortIndex) { dialog, which ->
                viewModel.setOption(allSortOptions[which])
                // Dismissing on tap applies the choice at once, and Cancel is the only other way
                // out.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    private fun applyState(state: PortfolioState) {
        val isUnlocked = state.isUnlocked
        // The locked demo state shows any data it has even while loading, but the unlocked state
        // waits until loading ends. For example, loading with data present shows content only when
        // locked.
        val showContent = if (!isUnlocked) {
            !state.performanceData.isNullOrEmpty()
        } else {
            !state.isLoading && !state.performanceData.isNullOrEmpty()
        }

        binding.demoLabel.visibility = if (isUnlocked) View.GONE else View.VISIBLE
        binding.cardTitle.setCompoundDrawablesWithIntrinsicBounds(
            if (isUnlocked) 0 else R.drawable.ic_lock,
            0, 0, 0
        )
        // The empty icon is always the inverse of the list, the sort title and the sort button.
        binding.emptyIcon.visibility = if (showContent) View.GONE else View.VISIBLE
        binding.recycler.visibility = if (showContent) View.VISIBLE else View.GONE
        binding.filteringTitle.visibility = if (showContent) View.VISIBLE else View.GONE
        binding.sortButton.visibility = if (showContent) View.VISIBLE else View.GONE

        // When content is hidden, the adapter keeps its previous list, because nothing new is
        // submitted.
        if (showContent) {
            performanceAdapter.submitList(state.performanceData)
        }
    }
}
