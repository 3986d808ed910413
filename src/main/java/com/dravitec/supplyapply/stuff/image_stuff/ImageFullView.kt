/*
 * Fills the title, model and image pager from the launching intent; a missing image list gives an
 * empty pager rather than a crash.
 */
package com.dravitec.supplyapply.stuff.image_stuff

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravitec.supplyapply.R

/**
 * A product's images at full size, from the extras "imagelist", "ptitle" and "pmodel".
 */
class ImageFullView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_full_view)
        // A missing title or model extra leaves that view blank.
        findViewById<TextView>(R.id.full_title).text = intent.getStringExtra("ptitle")
        findViewById<TextView>(R.id.full_model).text = intent.getStringExtra("pmodel")
        findViewById<Customviewpager>(R.id.full_images).adapter =
            ImagePageAdaptor(this, intent.getStringArrayListExtra("imagelist") ?: arrayListOf())
    }
}
