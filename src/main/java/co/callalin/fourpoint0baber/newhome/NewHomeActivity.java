package co.callalin.fourpoint0baber.newhome;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.CommonUtilities;
import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.RetrofitHelper;
import co.callalin.fourpoint0baber.model.AltHome.CatData;
import co.callalin.fourpoint0baber.model.AltHome.CatDataList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the outlet's categories. Tapping one selects it and opens its restaurants.
 */
public class NewHomeActivity extends AppCompatActivity {
    /** The tapped category; a new CatData, with no id, until one is tapped. */
    public static CatData selectedCatData = new CatData();
    /** The device's last known location, 0 until one is known. */
    public static double latestLatitude, latestLongitude;

    CatDataAdapter catDataAdapter;
    RecyclerView catList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        catList = findViewById(R.id.catList);
        catList.setLayoutManager(new LinearLayoutManager(this));

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latestLatitude = location.getLatitude();
                latestLongitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Without the location permission the last known location stays as it was.
        }

        ArrayList<String> parsingArray = new CommonUtilities().getParsingArray(this);
        RetrofitHelper.getInstance().getCategories(catListCallback, CommonUtilities.outletId,
                parsingArray.get(1), parsingArray.get(2), "althomecategory");
    }

    /**
     * Opens the restaurants of the selected category, titled with its name.
     */
    public void getRestaurants() {
        startActivity(new Intent(this, MapsActivity.class).putExtra("type", selectedCatData.getTitle()));
    }

    Callback<CatDataList> catListCallback = new Callback<CatDataList>() {
        @Override
        public void onResponse(Call<CatDataList> call, Response<CatDataList> response) {
            if (response.body() != null && response.body().getData() != null) {
                catDataAdapter = new CatDataAdapter(NewHomeActivity.this, response.body().getData());
                catList.setAdapter(catDataAdapter);
            }
        }

        @Override
        public void onFailure(Call<CatDataList> call, Throwable t) {
        }
    };
}
