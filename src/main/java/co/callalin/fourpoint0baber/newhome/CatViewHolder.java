/*
 * Holds the three views of a category row, looked up once when the row is created so that binding
 * can reuse them.
 */
package co.callalin.fourpoint0baber.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.R;

/**
 * A category row: the tinted background holds the image and the name.
 */
class CatViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    ImageView image;
    LinearLayout catItemViewLiner;

    /**
     * Each lookup yields null if the inflated layout lacks that id.
     */
    CatViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        image = itemView.findViewById(R.id.image);
        catItemViewLiner = itemView.findViewById(R.id.catItemViewLiner);
    }
}
