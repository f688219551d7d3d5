/*
 * Shows one row per PurityPrice, with its label and with its price formatted in the currency given
 * by that entry's code. The prices list is read on each count and bind.
 */
package app.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPurityPriceBinding
import app.util.formatCurrency

class PriceListAdapter(
    private val context: Context
) : RecyclerView.Adapter<PriceListAdapter.PriceViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh for
     * the change to appear.
     */
    var prices: List<PurityPrice> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val binding = ItemPurityPriceBinding.inflate(LayoutInflater.from(context), parent, false)
        return PriceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.bind(prices[position])
    }

    override fun getItemCount(): Int = prices.size


    inner class PriceViewHolder(private val binding: ItemPurityPriceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(price: PurityPrice) {
            binding.tvPurity.text = price.label
            binding.tvPrice.text = formatCurrency(price.price, price.currency.code)
        }
    }
}
