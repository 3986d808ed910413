/*
 * A RecyclerView adapter that shows each alternative address as a title and an address line, with
 * a remove button. Removing a row shows a spinner and sends a delete request keyed by the row's
 * title. The row is then dropped from the local list right away, without waiting for the reply.
 * deleteResultCallback only dismisses the spinner and prints the outcome. Sign-in values and the
 * current adapter are read from the AddressActivity passed in.
 */
package co.callalin.fourpoint0baber.newhome;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.CommonUtilities;
import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.RetrofitHelper;
import co.callalin.fourpoint0baber.model.AltHome.AltAddress;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddressAdapter extends
        RecyclerView.Adapter<AddressItemHolder> {
    /**
     * Typed as AddressActivity rather than Context so the adapter can read its parsingArray and
     * addressAdapter fields.
     */
    AddressActivity context;
    List<AltAddress> addressList;
    private ProgressDialog mProgressDialog;

    public AddressAdapter(AddressActivity context,
                           List<AltAddress> addressList) {
        this.context = context;
        // The list is kept by reference, so removals here change the list the activity passed in.
        this.addressList = addressList;
    }

    @Override
    public AddressItemHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View layoutView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.address_item_view, parent,
                                false);
        return new AddressItemHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(
            AddressItemHolder holder, final int position) {

        holder.title.setText(addressList.get(position).getTitle());
        holder.subTitle.setText(addressList.get(position).getAddress());

        // A new listener is set on every bind, carrying that bind's position.
        holder.remove_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage(context.getResources().getString(R.string.loading));
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();

                // The address is identified to the server by its title; "4" and "33.6" are fixed
                // values.
                RetrofitHelper.getInstance().deleteAddress(deleteResultCallback, CommonUtilities.outletId,context.parsingArray.get(1),
                        context.parsingArray.get(2),"deletealtaddress","4","33.6",addressList.get(position).getTitle());

                // Removed locally whatever the reply later says; deleteResultCallback never
                // restores the row.
                addressList.remove(position);
                // Rebinding every row also gives each remaining row a listener with its new
                // position; after removing position 1 of 3, the old row 2 rebinds as 1.
                context.addressAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both outcomes only dismiss the spinner and print to standard output; the list is not
     * reloaded.
     */
    Callback<Void> deleteResultCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            System.out.println("test jordan EventCalender response " + response.isSuccessful());
            System.out.println("test jordan EventCalender response " + response);

        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            System.out.println("test jordan EventCalender t " + t.getMessage());
            t.printStackTrace();
        }
    };

    @Override
    public int getItemCount() {
        // Follows the list, so each local removal lowers the count by one.
        return addressList.size();
    }
}
