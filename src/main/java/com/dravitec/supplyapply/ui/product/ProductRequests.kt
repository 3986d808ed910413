package com.dravitec.supplyapply.ui.product

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.networking.Config

/** Posts the fragment's product id and the customer's id to load the product. */
open class ProductDescRequest(
    private val fragment: ProductFragment, url: String,
    listener: Response.Listener<String>, errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getParams(): MutableMap<String, String> =
        hashMapOf("product_id" to (fragment.finalcatid ?: ""), "customer_id" to (Config.custid ?: ""))
}

/** Posts a product to the customer's wishlist. */
open class WishlistRequest(
    private val productId: String, private val customerId: String, url: String,
    listener: Response.Listener<String>, errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getParams(): MutableMap<String, String> =
        hashMapOf("product_id" to productId, "customer_id" to customerId)
}

/** Posts the fragment's cart parameters: customer, product, quantity and picked options. */
open class AddCartRequest(
    private val fragment: ProductFragment, url: String,
    listener: Response.Listener<String>, errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
    override fun getParams(): MutableMap<String, String> = fragment.addcartparams
}
