/*
 * Renders the portfolio's composition, one row per metal: lists arrive via submitList,
 * MetalDiffCallback matches rows by metal, and MetalViewHolder.bind tints the icon and fills the
 * value, cost, gain, weight and count texts prepared in the model.
 */
package app.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PortfolioCompositionBinding

class MetalListAdapter : ListAdapter<PortfolioCompositionUiModel, MetalListAdapter.MetalViewHolder>(MetalDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetalViewHolder {
        val view = PortfolioCompositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MetalViewHolder(view)
    }

    override fun onBindViewHolder(holder: MetalViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class MetalViewHolder(private val binding: PortfolioCompositionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PortfolioCompositionUiModel) = with(binding) {
            // metalColor is applied directly as a color value, unlike gainColor below, which is a
            // resource id resolved through ContextCompat.
            ivMetalIcon.setColorFilter(item.metal.metalColor)
            tvMetalName.text = item.metal.readableName
            tvMetalPercentage.text = item.percentage
            tvCurrentValue.text = item.currentValue
            tvPurchaseCost.text = item.purchaseCost
            tvGain.text = item.gain
            tvGain.setTextColor(ContextCompat.getColor(root.context, item.gainColor))
            tvTotalWeight.text = item.totalWeight
            tvAveragePurchasePrice.text = item.averagePurchasePrice
            tvNumberOfItems.text = item.numberOfItems
        }
    }

    class MetalDiffCallback : DiffUtil.ItemCallback<PortfolioCompositionUiModel>() {
        /**
         * Rows are keyed by metal alone, so a list should hold each metal once; a changed
         * percentage or value then updates the existing row rather than removing and inserting it.
         */
        override fun areItemsTheSame(oldItem: PortfolioCompositionUiModel, newItem: PortfolioCompositionUiModel): Boolean = oldItem.metal == newItem.metal
        /**
         * Any difference reported by equals rebinds the row.
         */
        override fun areContentsTheSame(oldItem: PortfolioCompositionUiModel, newItem: PortfolioCompositionUiModel): Boolean = oldItem == newItem
    }
}
