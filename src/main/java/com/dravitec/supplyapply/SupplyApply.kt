package com.dravitec.supplyapply

import android.app.Application
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The application: keeps the one Volley queue that every screen sends its requests through.
 */
class SupplyApply : Application() {

    private val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        private lateinit var instance: SupplyApply

        @JvmStatic
        fun getInstance(): SupplyApply = instance
    }
}
