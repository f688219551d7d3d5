/*
 * Renders performance rows in a RecyclerView: lists go in through the inherited submitList,
 * DetailDiffCallback decides which rows changed, and each row's DetailViewHolder copies the
 * model's prepared texts into its views and colours the gain.
 */
package app.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PortfolioPerformanceBinding

class DetailListAdapter : ListAdapter<PortfolioPerformanceUiModel, DetailListAdapter.DetailViewHolder>(DetailDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds item views itself.
        val view = PortfolioPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DetailViewHolder(private val binding: PortfolioPerformanceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PortfolioPerformanceUiModel) = with(binding) {
            tvItemIndex.text = item.index
            tvName.text = item.name
            tvPurchaseDate.text = item.purchaseDate
            tvGainValue.text = item.gain
            // gainColor is a color resource id, resolved to an actual color through the row's
            // context.
            tvGainValue.setTextColor(ContextCompat.getColor(root.context, item.gainColor))
        }
    }

    class DetailDiffCallback : DiffUtil.ItemCallback<PortfolioPerformanceUiModel>() {
        // An entry is identified by its name together with its purchase date
        override fun areItemsTheSame(oldItem: PortfolioPerformanceUiModel, newItem: PortfolioPerformanceUiModel): Boolean = oldItem.name == newItem.name && oldItem.purchaseDate == newItem.purchaseDate
        /**
         * Rows with the same name and purchase date are rebound only when equals reports any
         * difference between old and new model.
         */
        override fun areContentsTheSame(oldItem: PortfolioPerformanceUiModel, newItem: PortfolioPerformanceUiModel): Boolean = oldItem == newItem
    }
}
