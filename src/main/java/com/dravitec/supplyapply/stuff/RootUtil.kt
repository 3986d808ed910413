/*
 * Groups a toast helper and an HTML helper behind one shared instance; the toast uses the
 * application object, so SupplyApply's onCreate must have run first.
 */
package com.dravitec.supplyapply.stuff

import android.text.Spanned
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.dravitec.supplyapply.SupplyApply

/**
 * Small UI helpers shared by the screens.
 */
class RootUtil {

    fun ABHIToast(message: String?) {
        Toast.makeText(SupplyApply.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null input becomes an empty Spanned.
     */
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    companion object {
        private val instance = RootUtil()

        fun getInstance(): RootUtil = instance
    }
}
