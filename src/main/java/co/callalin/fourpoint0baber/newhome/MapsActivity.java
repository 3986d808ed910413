/*
 * Shows restaurants of the selected category as a list and as markers on a Google map. onCreate
 * reads the "type" extra as the title, starts loading the map, wires the search, back and
 * panel-toggle controls, and sends the first request with the static category and last known
 * position from NewHomeActivity. resListCallback always refreshes the list when the reply has
 * data. It adds markers only once the map is ready; a reply that arrives earlier is kept in
 * pendingResponse and replayed by onMapReady. getRestaurants repeats the request with the current
 * searchString, sharing the same callback and spinner field.
 */
package co.callalin.fourpoint0baber.newhome;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.CommonUtilities;
import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.RetrofitHelper;
import co.callalin.fourpoint0baber.databinding.ActivityMapsBinding;
import co.callalin.fourpoint0baber.model.AltHome.RestaurantsData;
import co.callalin.fourpoint0baber.model.AltHome.RestaurantsList;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    // A restaurant answer that came before the map was ready; onMapReady marks it.
    private Response<RestaurantsList> pendingResponse;
    private ActivityMapsBinding binding;
    /**
     * Taken from the "type" extra and used only as the upper-cased title.
     */
    private String mode = "";
    private RecyclerView restList;
    /**
     * Replaced before each request; resListCallback dismisses the current one.
     */
    private ProgressDialog mProgressDialog;
    private LinearLayout map_liner_layout;
    private ImageView up_arrows_img,backBtn_img;
    /**
     * Starts empty, so the first request sends an empty search string.
     */
    public String searchString = "";
    EditText search_item_edittext;
    TextView map_action_title;
    private CommonUtilities commonObj = new CommonUtilities();
    ArrayList<String> user_credentials = new ArrayList<>();
    /**
     * Read once in onCreate and reused by every later getRestaurants call.
     */
    String email,password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backBtn_img = findViewById(R.id.backBtn_img);
        restList = findViewById(R.id.restList);
        map_liner_layout = findViewById(R.id.map_liner_layout);
        up_arrows_img = findViewById(R.id.up_arrows_img);
        search_item_edittext = findViewById(R.id.search_item_edittext);

        restList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // The intent must carry "type"; without it mode is null and toUpperCase throws.
        mode = getIntent().getStringExtra("type");
        map_action_title = findViewById(R.id.map_action_title);
        map_action_title.setText(mode.toUpperCase());

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady may run before or after the first restaurant reply, which is why
        // pendingResponse exists.
        mapFragment.getMapAsync(this);

        search_item_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Search action is handled; other actions return false and get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("IME_ACTION_SEARCH",search_item_edittext.getText().toString());
                    // An empty query sends no request and leaves searchString at its last value.
                    if (search_item_edittext.getText().toString().length() > 0) {
                        searchString = search_item_edittext.getText().toString();
                        getRestaurants();
                    }

                    // Hides the keyboard only while it is taking text; this relies on some view
                    // having focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    // Returning true consumes the Search action.
                    handled = true;
                }
                return handled;
            }
        });

        backBtn_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        up_arrows_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the panel between visible and gone.
                if (map_liner_layout.getVisibility() == View.VISIBLE){
                    map_liner_layout.setVisibility(View.GONE);
                }else{
                    map_liner_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        mProgressDialog = new ProgressDialog(MapsActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Dismissed by resListCallback when the first reply or failure arrives.
        mProgressDialog.show();

        // The signed-in user's email and password, saved at sign-in.
        user_credentials = commonObj.getParsingArray(this);
        // The saved list needs at least three entries or get throws.
        email = user_credentials.get(1);
        password = user_credentials.get(2);

        // Latitude and longitude become strings by concatenation, so 12.5 is sent as "12.5";
        // "althomeitem" and "pickup" are fixed arguments.
        RetrofitHelper.getInstance().getRestaurantsList(resListCallback, CommonUtilities.outletId, email,
                password, "althomeitem",NewHomeActivity.selectedCatData.getCatId(),
                NewHomeActivity.latestLatitude+"",NewHomeActivity.latestLongitude+"",searchString,"pickup");

    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Restaurants whose answer came before it are marked now.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if (pendingResponse != null) {
            // The saved reply is replayed with a null Call, which onResponse never reads; now that
            // mMap is set, the markers are drawn.
            resListCallback.onResponse(null, pendingResponse);
        }
    }

    /**
     * Re-runs the query with the current searchString and category. The callback is shared with
     * the first load.
     */
    public void getRestaurants() {
        mProgressDialog = new ProgressDialog(MapsActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        // Sends the same arguments as the first load, except that searchString may have changed
        // since.
        RetrofitHelper.getInstance().getRestaurantsList(resListCallback, CommonUtilities.outletId, email,
                password, "althomeitem", NewHomeActivity.selectedCatData.getCatId(),NewHomeActivity.latestLatitude+"",
                NewHomeActivity.latestLongitude+"",searchString,"pickup");
    }

    Callback<RestaurantsList> resListCallback = new Callback<RestaurantsList>() {
        @Override
        public void onResponse(Call<RestaurantsList> call, Response<RestaurantsList> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            // A null body or null data changes nothing, so the list and markers stay as they were.
            if (response.body() != null && response.body().getData() != null) {
                RestaurantsAdapter restaurantsAdapter = new RestaurantsAdapter(MapsActivity.this,
                        response.body().getData());
                // The list is filled even when the map is not ready, so it shows before any
                // markers.
                restList.setAdapter(restaurantsAdapter);
                // Without the map yet, onMapReady marks these once it is ready.
                if (mMap == null) {
                    // Only the latest early reply is kept; a later one overwrites an earlier one.
                    pendingResponse = response;
                    return;
                }

                List<RestaurantsData> restaurantsDataList = response.body().getData();
                // Ends up holding the last usable coordinates; if three restaurants are listed and
                // only the first two have coordinates, the camera moves to the second.
                LatLng latLng = null;
                for (int i = 0; i < restaurantsDataList.size(); i++) {
                    // Null or empty coordinates are skipped; non-numeric text makes parseDouble
                    // throw.
                    if (restaurantsDataList.get(i).getLatitude() != null && !restaurantsDataList.get(i).getLatitude().isEmpty() &&
                            restaurantsDataList.get(i).getLongitude() != null && !restaurantsDataList.get(i).getLongitude().isEmpty()) {
                         latLng = new LatLng(Double.parseDouble(restaurantsDataList.get(i).getLatitude())
                                , Double.parseDouble(restaurantsDataList.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions().position(latLng).title(restaurantsDataList.get(i).getAddress()));
                    }
                }
                // If no restaurant had coordinates, the camera stays where it was.
                if (latLng != null){
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }

        }

        @Override
        public void onFailure(Call<RestaurantsList> call, Throwable t) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // Every failure shows this connection message, whatever its cause.
            Toast.makeText(MapsActivity.this, "Please connect to working Internet connection", Toast.LENGTH_LONG).show();
        }
    };
}
