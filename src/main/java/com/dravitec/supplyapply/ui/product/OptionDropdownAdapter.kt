package com.dravitec.supplyapply.ui.product

import android.content.Context
import android.widget.ArrayAdapter
import com.dravitec.supplyapply.R

/** The values of a "select" option as spinner rows. */
class OptionDropdownAdapter(context: Context, values: List<String>) :
    ArrayAdapter<String>(context, R.layout.spinner_item, values)
