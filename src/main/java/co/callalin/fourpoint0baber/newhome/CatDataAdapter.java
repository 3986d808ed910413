/*
 * A RecyclerView adapter for NewHomeActivity's category row: each item shows a title and an image
 * loaded with Picasso. The category that matches the static NewHomeActivity.selectedCatData is
 * tinted one colour and every other category another. A click stores the tapped category in that
 * static field, rebinds every row so the highlight moves, and asks the activity to reload
 * restaurants. The same static selection is read by MapsActivity.
 */
package co.callalin.fourpoint0baber.newhome;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.model.AltHome.CatData;

import com.squareup.picasso.Picasso;

import java.util.List;

class CatDataAdapter extends
        RecyclerView.Adapter<CatViewHolder> {
    /**
     * Typed as NewHomeActivity so a click can reach its catDataAdapter and getRestaurants.
     */
    NewHomeActivity context;
    List<CatData> catDataList;

    public CatDataAdapter(NewHomeActivity context,
                           List<CatData> catDataList) {
        this.context = context;
        this.catDataList = catDataList;
    }

    @Override
    public CatViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View layoutView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cat_list_item_view, parent,
                                false);
        return new CatViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(
           final CatViewHolder holder, final int position) {

        holder.name.setText(catDataList.get(position).getTitle());

        // The placeholder shows until the image loads.
        Picasso.with(context)
                .load(catDataList.get(position).getImageUrl())
                .placeholder(R.drawable.ic_launcher)
                .into(holder.image);

        // NewHomeActivity.selectedCatData must be non-null when rows bind; if its id is null or
        // empty, no tint is applied and the row keeps its current background.
        if (NewHomeActivity.selectedCatData.getCatId() != null && !NewHomeActivity.selectedCatData.getCatId().isEmpty()) {
            // The match ignores case, so "A12" matches "a12"; a row whose id is null does not
            // match and gets the other tint.
            if (NewHomeActivity.selectedCatData.getCatId().equalsIgnoreCase(catDataList.get(position).getCatId())) {
                // DrawableCompat.wrap makes setTint work on older API levels. mutate keeps the tint
                // on the row's own background drawable, not on the state it shares with the others.
                Drawable wrappedDrawable = DrawableCompat.wrap(holder.catItemViewLiner.getBackground().mutate());
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#ffff8800"));
                holder.catItemViewLiner.setBackground(wrappedDrawable);
            } else {
                // Every unselected row gets the second tint, which clears the highlight from a row
                // that was selected earlier.
                Drawable wrappedDrawable = DrawableCompat.wrap(holder.catItemViewLiner.getBackground().mutate());
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#D5CACA"));
                holder.catItemViewLiner.setBackground(wrappedDrawable);
            }
        }

        holder.catItemViewLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A static field shared with the other screens, so the choice persists after this
                // activity.
                NewHomeActivity.selectedCatData = catDataList.get(position);
                // Rebinds every row so the tints follow the new selection.
                context.catDataAdapter.notifyDataSetChanged();
                // Reloads the restaurant list for the newly selected category.
                context.getRestaurants();
            }
        });

    }


    @Override
    public int getItemCount() {
        return catDataList.size();
    }

}
