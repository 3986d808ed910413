/*
 * Shows SimilarProduct rows as padded TextViews holding name and price. similarList appends to the
 * held list rather than replacing it, so repeated loads add up.
 */
package com.dravitec.supplyapply.ui.product

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitec.supplyapply.model.SimilarProduct

/** Similar products, a row each with name and price; each similarList call adds to the rows. */
class SimilarAdapter : RecyclerView.Adapter<SimilarAdapter.SimilarHolder>() {
    private val products = ArrayList<SimilarProduct>()

    class SimilarHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun similarList(list: List<SimilarProduct>) {
        products.addAll(list)
    }

    /**
     * Padding is in pixels, 16 on each side.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SimilarHolder(TextView(parent.context).apply { setPadding(16, 16, 16, 16) })

    override fun onBindViewHolder(holder: SimilarHolder, position: Int) {
        // Two spaces separate the name from the price.
        holder.text.text = "${products[position].name}  ${products[position].price}"
    }

    override fun getItemCount() = products.size
}
