/*
 * Shows the redeemed count of one punch card, coloured by the server. onCreateView inflates the
 * layout and reads the card's "Id" from the host activity's intent. With a connection it shows a
 * spinner and requests the punch detail; without one it shows an alert, and the view stays
 * unfilled. getPunchCardResultCallback dismisses the spinner, stores the reply body and calls
 * initView, which paints the background and text from the reply's colour strings and sets the
 * redeemed text.
 */
package co.callalin.fourpoint0baber.new_punch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.callalin.fourpoint0baber.AlertDialogManager;
import co.callalin.fourpoint0baber.CommonUtilities;
import co.callalin.fourpoint0baber.ConnectionDetector;
import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.RetrofitHelper;
import co.callalin.fourpoint0baber.model.PunchDetailModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Rewards extends Fragment {
    View rootView;
    private PunchDetailModel punchDetailModel;
    private CommonUtilities commonObj = new CommonUtilities();
    /**
     * Filled from the host activity's intent extras, not from fragment arguments; stays null when
     * the extra is absent or reading it throws.
     */
    private String id;
    private ArrayList<String> parsingArray = new ArrayList<>();
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.rewards_tap, container, false);

        // A null activity or intent throws here and is only printed, so id stays null and is still
        // sent in the request below.
        try {
            Intent intent = getActivity().getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                id = extras.getString("Id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a connection no dialog is created and mProgressDialog stays null.
        if (new ConnectionDetector(getContext()).isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            System.out.println("test jordan s1 call puchDetailAPI");
            // Entries 1 and 2 are the saved sign-in values used by the other screens; the list
            // needs at least three entries or get throws.
            parsingArray = commonObj.getParsingArray(getContext());
            // The empty strings and "punchdetail" are fixed arguments; the reply arrives on
            // getPunchCardResultCallback.
            RetrofitHelper.getInstance().getPunchDetail( getPunchCardResultCallback,
                    CommonUtilities.outletId, parsingArray.get(1),parsingArray.get(2),id,"","","punchdetail");
        } else {
            AlertDialogManager.showAlertDialog(getContext(), "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }

        return rootView;
    }

    Callback<PunchDetailModel> getPunchCardResultCallback = new Callback<PunchDetailModel>() {
        @Override
        public void onResponse(@NonNull Call<PunchDetailModel> call, @NonNull Response<PunchDetailModel> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Retrofit calls onResponse for error statuses too, and then body is null, so initView
            // changes nothing.
            punchDetailModel = response.body();
            initView();

        }

        @Override
        public void onFailure(@NonNull Call<PunchDetailModel> call, @NonNull Throwable t) {
            mProgressDialog.dismiss();
        }
    };

    /**
     * Relies on rootView, which onCreateView sets before the request is sent.
     */
    void initView(){
        if (punchDetailModel != null) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on any other
            // string.
            int backgroundColor = Color.parseColor(punchDetailModel.getBackgroundcolor());
            rootView.findViewById(R.id.ln_reward).setBackgroundColor(backgroundColor);

            TextView totalpunches = rootView.findViewById(R.id.rewards);
            totalpunches.setTextColor(Color.parseColor(punchDetailModel.getTextcolor()));
            totalpunches.setText(punchDetailModel.getRedeemed());
        }
    }
}
