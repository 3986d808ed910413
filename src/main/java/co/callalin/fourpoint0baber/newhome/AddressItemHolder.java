package co.callalin.fourpoint0baber.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.R;

/**
 * A saved-address row: its title, the address under it and the control that removes it.
 */
class AddressItemHolder extends RecyclerView.ViewHolder {
    TextView title, subTitle;
    ImageView remove_address;

    AddressItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        subTitle = itemView.findViewById(R.id.subTitle);
        remove_address = itemView.findViewById(R.id.remove_address);
    }
}
