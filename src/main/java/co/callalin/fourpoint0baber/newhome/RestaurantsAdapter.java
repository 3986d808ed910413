/*
 * Turns a restaurant list into RecyclerView rows: onCreateViewHolder inflates restaurant_item_view
 * without attaching it, and onBindViewHolder writes the address of the restaurant at that position
 * into the reused holder.
 */
package co.callalin.fourpoint0baber.newhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.model.AltHome.RestaurantsData;

import java.util.List;

/**
 * One row per restaurant, showing its address.
 */
class RestaurantsAdapter extends RecyclerView.Adapter<RestaurantsAdapter.RestaurantHolder> {
    MapsActivity context;
    List<RestaurantsData> restaurantsList;

    public RestaurantsAdapter(MapsActivity context, List<RestaurantsData> restaurantsList) {
        this.context = context;
        // The list is held by reference, so later changes by the caller show only once the adapter
        // is notified.
        this.restaurantsList = restaurantsList;
    }

    static class RestaurantHolder extends RecyclerView.ViewHolder {
        TextView address;

        RestaurantHolder(View itemView) {
            super(itemView);
            address = itemView.findViewById(R.id.restaurant_address);
        }
    }

    @Override
    public RestaurantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RestaurantHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restaurant_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RestaurantHolder holder, int position) {
        holder.address.setText(restaurantsList.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list throws here; RestaurantsList.getData can be null, so callers need to check
        // before building the adapter.
        return restaurantsList.size();
    }
}
