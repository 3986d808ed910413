/*
 * Lists the user's alternative home addresses and lets them add one. onCreate binds the views,
 * shows a spinner and loads the list, which addressListCallback puts into a new AddressAdapter.
 * The add and cancel buttons swap the list panel and the entry form, so only one shows at a time.
 * Submitting a filled form sends the address, and on a successful status addAddressCallback
 * returns to the list and reloads it through the same list callback. mProgressDialog is replaced
 * before each request and dismissed by the callback, and parsingArray and addressAdapter are also
 * read by AddressAdapter through this activity.
 */
package co.callalin.fourpoint0baber.newhome;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.CommonUtilities;
import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.RetrofitHelper;
import co.callalin.fourpoint0baber.model.AltHome.AltAddressList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends AppCompatActivity {

    RecyclerView addressList;
    /**
     * Public so AddressAdapter can call notifyDataSetChanged on it after removing a row.
     */
    public AddressAdapter addressAdapter;
    /**
     * Shared by every request here; each request assigns a new dialog and its callback dismisses
     * whichever one is current.
     */
    private ProgressDialog mProgressDialog;
    RelativeLayout address_list_rel;
    Button add_address_btn,cancel_address_btn,add_address;
    LinearLayout new_address_layout;
    EditText address_title_etext, address_etext;
    // The signed-in user's saved values: entry 1 is the email and entry 2 the password.
    ArrayList<String> parsingArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        addressList = findViewById(R.id.addressList);
        address_list_rel = findViewById(R.id.address_list_rel);
        add_address_btn = findViewById(R.id.add_address_btn);
        new_address_layout = findViewById(R.id.new_address_layout);
        cancel_address_btn = findViewById(R.id.cancel_address_btn);
        add_address = findViewById(R.id.add_address);
        address_title_etext = findViewById(R.id.address_title_etext);
        address_etext = findViewById(R.id.address_etext);


        // A vertical, non-reversed list.
        addressList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        mProgressDialog = new ProgressDialog(AddressActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Shown before the first request so addressListCallback has a dialog to dismiss.
        mProgressDialog.show();

        // Set before any click listener can run, since both the add button and AddressAdapter's
        // remove button read it.
        parsingArray = new CommonUtilities().getParsingArray(this);
        // "althomeaddress" is passed as a fixed string; the list arrives on addressListCallback.
        RetrofitHelper.getInstance().getAddressList(addressListCallback, CommonUtilities.outletId,
                parsingArray.get(1), parsingArray.get(2), "althomeaddress");

        add_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the form hides the list panel.
                new_address_layout.setVisibility(View.VISIBLE);
                address_list_rel.setVisibility(View.GONE);
            }
        });

        cancel_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new_address_layout.setVisibility(View.GONE);
                address_list_rel.setVisibility(View.VISIBLE);
            }
        });

        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so a field holding only spaces, such as "  ", counts as
                // filled and is sent.
                if (!address_etext.getText().toString().isEmpty() && !address_title_etext.getText().toString().isEmpty()) {
                    mProgressDialog = new ProgressDialog(AddressActivity.this);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.setMessage(getResources().getString(R.string.loading));
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();

                    // "122" and "123" are fixed values passed ahead of the typed title and
                    // address; the reply arrives on addAddressCallback.
                    RetrofitHelper.getInstance().addAddress(addAddressCallback, CommonUtilities.outletId, parsingArray.get(1),
                            parsingArray.get(2), "addalthomeaddress", "122", "123", address_title_etext.getText().toString(),
                            address_etext.getText().toString());
                } else {
                    Toast.makeText(AddressActivity.this, "Input text is empty", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    Callback<AltAddressList> addressListCallback = new Callback<AltAddressList>() {
        @Override
        public void onResponse(Call<AltAddressList> call, Response<AltAddressList> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            // When there is no body or data is null, the adapter is left as it was, so the
            // previous list stays on screen.
            if (response.body() != null && response.body().getData() != null) {
                // Each successful load builds a new adapter and replaces the old one, so the field
                // always points at the adapter on screen.
                addressAdapter = new AddressAdapter(AddressActivity.this, response.body().getData());
                addressList.setAdapter(addressAdapter);
            }
        }

        @Override

        public void onFailure(Call<AltAddressList> call, Throwable t) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        }
    };

    /**
     * Retrofit calls onResponse for every HTTP reply regardless of status code. The toast, panel
     * swap and reload follow a successful status only.
     */
    Callback<Void> addAddressCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // An error status keeps the form open with its text, as a failure does.
            if (!response.isSuccessful())
                return;

            Toast.makeText(AddressActivity.this, "Successfully added", Toast.LENGTH_LONG).show();
            // The form's text is not cleared, so reopening it shows the last entry.
            new_address_layout.setVisibility(View.GONE);
            address_list_rel.setVisibility(View.VISIBLE);

            // A fresh spinner for the reload; addressListCallback dismisses it.
            mProgressDialog = new ProgressDialog(AddressActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

            // The whole list is fetched again instead of the new entry being appended locally.
            RetrofitHelper.getInstance().getAddressList(addressListCallback, CommonUtilities.outletId,
                    parsingArray.get(1), parsingArray.get(2), "althomeaddress");

        }

        // A network-level failure lands here. The form stays open with its text so the user
        // can retry.
        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

        }
    };
}
