/*
 * Shows currency conversion results in a RecyclerView, one row per target currency. ListAdapter
 * diffs each submitted list against the previous one with CurrencyDiffCallback, matching rows by
 * currency code and redrawing those whose data differs. Each bound row forwards its clicks, with
 * the item and view, to the optional callback set through setOnItemClickListener.
 */
package app.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCurrencyConverterBinding
import app.util.formatCurrency

class CurrencyAdapter : ListAdapter<CurrencyConverterItemData, CurrencyAdapter.CurrencyViewHolder>(CurrencyDiffCallback()) {

    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private var itemClickListener: ((CurrencyConverterItemData, View) -> Unit)? = null

    class CurrencyDiffCallback : DiffUtil.ItemCallback<CurrencyConverterItemData>() {
        override fun areContentsTheSame(oldItem: CurrencyConverterItemData, newItem: CurrencyConverterItemData): Boolean {
            // Compares with the item's equals, so any differing value makes DiffUtil rebind the
            // row.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: CurrencyConverterItemData, newItem: CurrencyConverterItemData): Boolean {
            // Items are identified by their target currency
            return oldItem.targetCurrency.code == newItem.targetCurrency.code
        }
    }

    inner class CurrencyViewHolder(private val binding: ItemCurrencyConverterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CurrencyConverterItemData) {
            binding.currencyCode.text = item.targetCurrency.code
            // Puts the currency icon at the start of the text; the zeros leave the other sides
            // without drawables.
            binding.currencyCode.setCompoundDrawablesWithIntrinsicBounds(item.targetCurrency.iconResId, 0, 0, 0)
            binding.reverseRate.text = item.reverseRateText
            binding.amount.text = formatCurrency(item.convertedAmount, item.targetCurrency.code)
        }
    }

    private fun handleClick(item: CurrencyConverterItemData, view: View) {
        itemClickListener?.invoke(item, view)
    }

    fun setOnItemClickListener(listener: ((CurrencyConverterItemData, View) -> Unit)?) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val binding = ItemCurrencyConverterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CurrencyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Set again on each bind so the lambda holds the item now at this position, not a recycled
        // holder's earlier item.
        holder.itemView.setOnClickListener { view ->
            handleClick(item, view)
        }
    }
}
