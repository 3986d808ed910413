/*
 * Gson maps a product reply onto these classes, matching snake_case keys through @SerializedName.
 * Each class has a no-argument constructor, so the defaults apply to keys the reply lacks. A key
 * present with a JSON null still sets a non-null Kotlin property to null, because Gson writes
 * fields by reflection.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.SerializedName

/**
 * A product as product/productdev describes it, with the parts the product screen renders.
 */
class ProductDescModel {
    @SerializedName("product_id") var productId: String = ""
    var name: String? = null
    var model: String? = null
    var bin: String? = null
    var price: String? = null
    var special: String? = null
    var stock: String? = null
    var quantity: String? = null
    @SerializedName("on_wishlist") var onWishList: Boolean = false
    var images: List<ProductImage>? = null
    @SerializedName("options_available") var optionsAvailable: Boolean = false
    /**
     * Defaults to an empty list, so a reply without options gives nothing to iterate instead of
     * null.
     */
    var options: List<ProductOption> = emptyList()
    var discounts: List<ProductDiscount>? = null
    @SerializedName("similar_products") var similarProducts: List<SimilarProduct>? = null
    var description: String = ""
    var specifications: List<ProductSpecification>? = null
}

class ProductImage {
    var thumb: String? = null
    var popup: String? = null
}

class ProductOption {
    @SerializedName("product_option_id") var productOptionId: String = ""
    var name: String? = null
    var type: String? = null
    /**
     * Kept as text, not a Boolean, so whatever string the server sends is stored unchanged.
     */
    @SerializedName("is_color") var isColor: String? = null
    @SerializedName("product_option_value") var productOptionValue: List<ProductOptionValue> = emptyList()
}

class ProductOptionValue {
    @SerializedName("product_option_value_id") var productOptionValueId: String = ""
    var name: String? = null
    var price: String? = null
    /**
     * The prefix is stored apart from the price, which stays text as received.
     */
    @SerializedName("price_prefix") var pricePrefix: String? = null
}

class ProductDiscount {
    /**
     * An Int, so a value that is not a whole number makes Gson fail the whole parse.
     */
    var quantity: Int = 0
    var price: String? = null
}

class SimilarProduct {
    var name: String? = null
    var price: String? = null
}

class ProductSpecification {
    var name: String? = null
    var attribute: List<SpecificationAttribute>? = null
}

class SpecificationAttribute {
    var name: String? = null
    var text: String? = null
}
