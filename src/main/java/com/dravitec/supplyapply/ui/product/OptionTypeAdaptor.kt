/*
 * Keeps checked state in the picked set of row positions, not in the buttons, so each bind
 * restores it on recycled views. SetOptionsType swaps in new values and type and clears the picks.
 * Each tap edits picked and rebinds every row; unless the tap was an unpick, it also reports the
 * value's id to the setOnItemClick listener. The button kind follows type at the moment a holder
 * is created.
 */
package com.dravitec.supplyapply.ui.product

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dravitec.supplyapply.model.ProductOptionValue

/**
 * The values of one product option as buttons: check boxes for a "checkbox" option, where each
 * value toggles, and radio buttons otherwise, where a pick replaces the last. Each pick hands its
 * product_option_value_id to the click listener.
 */
open class OptionTypeAdaptor : RecyclerView.Adapter<OptionTypeAdaptor.OptionHolder>() {
    private var values: List<ProductOptionValue> = emptyList()
    private var type: String? = null
    /**
     * Holds positions, so picks only mean something for the current values list, which is why
     * SetOptionsType clears them.
     */
    private val picked = HashSet<Int>()
    private var onItemClick: ((String) -> Unit)? = null

    class OptionHolder(val button: CompoundButton) : RecyclerView.ViewHolder(button)

    fun SetOptionsType(values: List<ProductOptionValue>, type: String?) {
        this.values = values
        this.type = type
        picked.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (String) -> Unit) {
        onItemClick = listener
    }

    private fun isCheckbox() = "checkbox".equals(type, true)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(if (isCheckbox()) CheckBox(parent.context) else RadioButton(parent.context))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val value = values[position]
        holder.button.text = "${value.name} (${value.pricePrefix}${value.price})"
        holder.button.isChecked = position in picked
        holder.button.setOnClickListener {
            if (isCheckbox() && picked.remove(position)) {
                notifyDataSetChanged()
                return@setOnClickListener
            }
            // Clearing first keeps radio mode to one pick. A tap on the radio row already picked
            // re-adds it and reports its id again.
            if (!isCheckbox()) picked.clear()
            picked.add(position)
            notifyDataSetChanged()
            onItemClick?.invoke(value.productOptionValueId)
        }
    }

    override fun getItemCount() = values.size
}
