package com.dravitec.supplyapply

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.ui.product.ProductFragment
import org.json.JSONObject

/** A screen whose bars take a colour and that can stop taking touches while it loads. */
interface DynamicToolbar {
    fun updateStatusBarColor(color: String, statusBar: Boolean)
    fun blockTouch(block: Boolean)
}

/** A screen whose title a fragment sets. */
interface ToolbarTitleListener {
    fun updateTitle(title: String)
}

/**
 * The launcher: hosts the product screen for the extras "finalcatid" (the product id) and
 * "finalcatname" (the title), and shows the customer's cart count.
 */
class Home : AppCompatActivity(), DynamicToolbar, ToolbarTitleListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            val fragment = ProductFragment.newInstance()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.home_container, fragment).commit()
        }
        CartCounter()
    }

    override fun updateTitle(title: String) {
        setTitle(title)
    }

    /** An empty colour keeps the theme's; statusBar colours the status bar too. */
    override fun updateStatusBarColor(color: String, statusBar: Boolean) {
        if (color.isEmpty()) return
        val parsed = Color.parseColor(color)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(parsed))
        if (statusBar) window.statusBarColor = parsed
    }

    override fun blockTouch(block: Boolean) {
        if (block) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /** Tells a guest that this needs a signed-in customer. */
    fun GuestPopUp() {
        AlertDialog.Builder(this)
            .setTitle(R.string.guest_title)
            .setMessage(R.string.guest_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Loads the customer's cart count into the counter; a guest's cart is empty. */
    fun CartCounter() {
        val counter = findViewById<TextView>(R.id.cart_count)
        val customerId = SupplyApplyPref.GETUSERID()
        if (customerId == null) {
            counter.text = getString(R.string.cart_count, "0")
            return
        }
        SupplyApply.getInstance().addToRequestQueue(object : StringRequest(Method.POST, Config.END_POINTS + "cart/count",
            Response.Listener { response ->
                counter.text = getString(R.string.cart_count, JSONObject(response).optString("count", "0"))
            },
            Response.ErrorListener { }) {
            override fun getParams(): MutableMap<String, String> = hashMapOf("customer_id" to customerId)
        })
    }
}
