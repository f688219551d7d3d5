/*
 * Renders portfolio items as clickable rows: lists arrive via the inherited submitList,
 * ItemDiffCallback matches rows by itemId, and ItemViewHolder.bind fills each row with
 * preformatted strings and forwards taps to the callback given to the constructor.
 */
package app.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PortfolioItemBinding

class ItemListAdapter(
    private val onItemClick: (PortfolioListItemData, View) -> Unit
) : ListAdapter<PortfolioListItemData, ItemListAdapter.ItemViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = PortfolioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets the same callback, so which item was tapped reaches the caller only
        // through the arguments passed at click time.
        return ItemViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ItemViewHolder(
        private val binding: PortfolioItemBinding,
        private val clickListener: (PortfolioListItemData, View) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PortfolioListItemData) = with(binding) {
            // Display already formatted data
            tvItemName.text = item.itemName
            tvMetalTypePurity.text = item.metalTypePurity
            tvQuantityWeight.text = item.quantityWeightDetails
            tvPurchaseDate.text = item.purchaseDateFormatted
            tvPurchasePrice.text = item.purchasePriceFormatted
            tvCurrentValue.text = item.currentValueFormatted

            // The absolute and percentage changes are joined by one space, e.g. "+50" and "+4%"
            // give "+50 +4%".
            val changeText = "${item.valueChangeAbsoluteFormatted} ${item.valueChangePercentFormatted}"
            tvValueChange.text = changeText
            tvValueChange.setTextColor(ContextCompat.getColor(root.context, item.valueChangeColorRes))

            // Both branches set visibility because holders are recycled; without the GONE branch a
            // row with no comment would keep the previous item's comment visible. Only null hides
            // it.
            if (item.comment != null) {
                tvComment.text = item.comment
                tvComment.visibility = View.VISIBLE
            } else {
                tvComment.visibility = View.GONE
            }

            // The listener is replaced on every bind so it captures the current item; the View
            // passed on is the clicked row itself.
            itemView.setOnClickListener { clickListener(item, it) }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<PortfolioListItemData>() {
        override fun areItemsTheSame(oldItem: PortfolioListItemData, newItem: PortfolioListItemData): Boolean = oldItem.itemId == newItem.itemId
        override fun areContentsTheSame(oldItem: PortfolioListItemData, newItem: PortfolioListItemData): Boolean = oldItem == newItem
    }
}
