/*
 * Lists portfolio items from the view model's uiState and routes user actions back to the view
 * model or to other screens. The sort and filter dialogs read the view model's current choice to
 * preselect a row, then write the picked one back. An item's popup either opens the edit screen or
 * asks the view model to duplicate or delete it. CSV export runs in two steps: the options menu
 * opens a document picker, and its callback writes one snapshot of the items and prices flows to
 * the chosen file.
 */
package app.portfolio

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PortfolioBinding
import app.util.showMenuIcons
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPortfolioItem
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPortfolioOverview
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The user's portfolio items valued at the live quotes, with sorting, a metal filter, per-item
 * edit, duplicate and delete, and CSV export.
 */
class PortfolioFragment : BaseFragment(R.layout.fragment_portfolio) {

    private val binding: PortfolioBinding by viewBinding(PortfolioBinding::bind)

    private val viewModel: PortfolioViewModel by viewModels()

    /**
     * Assigned in setupRecyclerView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemAdapter: ItemListAdapter

    /**
     * The list follows the database, so returning from the item or overview screen needs no
     * reload.
     */
    private val itemLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    private val overviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * A cancelled file picker returns null, and nothing is written.
     */
    private val exportLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("text/csv")
    ) { uri -> uri?.let { exportCsv(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call the options menu is never created, and the menu is the only route to
        // the CSV export here.
        setHasOptionsMenu(true)
        // setupRecyclerView must run before observeViewModel. The observer calls submitList on
        // itemAdapter and can fire as soon as the view lifecycle starts.
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
    }

    private fun setupRecyclerView() {
        itemAdapter = ItemListAdapter { item, itemView -> showItemPopupMenu(item, itemView) }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            itemAdapter.submitList(state.items)
            // The empty text appears only when loading has finished and the list is empty. This
            // keeps it from flashing during the first load.
            binding.emptyText.visibility =
                if (!state.isLoading && state.isListEmpty) View.VISIBLE else View.GONE
        }
    }

    private fun setupClickListeners() {
        binding.addButton.setOnClickListener {
            ActivityPortfolioItem.launchCreate(requireActivity(), itemLauncher)
        }
        binding.overviewButton.setOnClickListener {
            ActivityPortfolioOverview.start(requireActivity(), overviewLauncher)
        }
        binding.sortButton.setOnClickListener { showSortDialog() }
        binding.filterButton.setOnClickListener { showFilterDialog() }
    }

    private fun showSortDialog() {
        val sortOrders = PortfolioSortOrder.entries
        // labels and sortOrders share indices, so which maps straight back to a
        // PortfolioSortOrder. If the current option is not in the list, indexOf gives -1 and no
        // row is checked.
        val labels = sortOrders.map { getString(it.labelRes) }.toTypedArray()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.portfolio_sort_dialog_title)
            .setSingleChoiceItems(labels, sortOrders.indexOf(viewModel.sortOption)) { dialog, which ->
                viewModel.updateSortOption(sortOrders[which])
                // Tapping a row applies it at once and closes the dialog. Cancel changes nothing.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    /**
     * The first entry clears the filter; the others follow Metal.entries.
     */
    private fun showFilterDialog() {
        // The null head stands for no filter, so row 0 is "all metals" and row i is
        // Metal.entries[i - 1]. For example, with the current filter null, indexOf preselects row
        // 0.
        val metals = listOf<Metal?>(null) + Metal.entries
        val labels = metals.map { it?.readableName ?: getString(R.string.portfolio_filter_all_metals) }
            .toTypedArray()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.portfolio_filter_dialog_title)
            .setSingleChoiceItems(labels, metals.indexOf(viewModel.metalFilter)) { dialog, which ->
                viewModel.setMetalFilter(metals[which])
                dialog.dismiss()
            }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    private fun showItemPopupMenu(item: PortfolioListItemData, view: View) {
        val popup = PopupMenu(requireContext(), view).apply {
            menuInflater.inflate(R.menu.popup_menu_portfolio_item, menu)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_edit_item -> {
                        // Edit reopens the item screen for this id. Duplicate and delete go to the
                        // view model. Returning true marks the click as handled, and else returns
                        // false for any other item.
                        ActivityPortfolioItem.launchEdit(requireActivity(), item.itemId, itemLauncher)
                        true
                    }
                    R.id.action_duplicate_item -> {
                        viewModel.duplicateItem(item)
                        true
                    }
                    R.id.action_delete_item -> {
                        viewModel.deleteItem(item.itemId)
                        true
                    }
                    else -> false
                }
            }
        }
        popup.showMenuIcons()
        popup.show()
    }

    /**
     * Writes every item, unfiltered, valued at the current quotes.
     */
    private fun exportCsv(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            // If openOutputStream returns null, the coroutine ends with no file written and no
            // toast shown.
            val stream = requireContext().contentResolver.openOutputStream(uri) ?: return@launch
            // first() takes one snapshot of each flow, so the file holds the items and prices at
            // the moment of export. The current filter and sort play no part in it.
            val result = CsvExporter.writeCsv(
                stream,
                viewModel.getItemsFlow().first(),
                viewModel.getPricesFlow().first()
            )
            // Whether the write succeeded picks between the done and failed messages.
            val message = if (result.isSuccess) R.string.msg_portfolio_export_done
            else R.string.msg_portfolio_export_failed
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_frag_portfolio, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_export_csv -> {
            // The argument is the file name suggested in the picker. The chosen Uri arrives in
            // exportLauncher's callback.
            exportLauncher.launch("portfolio.csv")
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        fun newInstance() = PortfolioFragment()
    }
}
