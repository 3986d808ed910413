package com.dravitec.supplyapply.ui.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the product screen's last server message, shown in its error text. */
class ProductViewModel : ViewModel() {
    val _text = MutableLiveData<String>()
}
