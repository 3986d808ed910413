package com.dravitec.supplyapply.ui.product

import com.dravitec.supplyapply.model.ProductOptionValue

/** The values of a colour option: one of them is picked at a time. */
class OptionsColorAdaptor : OptionTypeAdaptor() {
    fun submitOptions(values: List<ProductOptionValue>, type: String) = SetOptionsType(values, type)
}
