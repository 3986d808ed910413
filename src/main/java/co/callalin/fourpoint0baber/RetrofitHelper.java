/*
 * Builds a single Retrofit client with Gson conversion on first use and exposes one method per
 * server operation. Each public method turns its arguments into form fields, enqueues the call and
 * returns at once, and the result or failure reaches only the callback passed in. All operations
 * post to the same path and differ by the action field, and the saved email and password travel
 * with every request. Adding and deleting an address share one endpoint.
 */
package co.callalin.fourpoint0baber;

import co.callalin.fourpoint0baber.model.AltHome.AltAddressList;
import co.callalin.fourpoint0baber.model.AltHome.CatDataList;
import co.callalin.fourpoint0baber.model.AltHome.RestaurantsList;
import co.callalin.fourpoint0baber.model.PunchDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's one Retrofit client. Every call is a form POST to the outlet service that names its
 * action; the server's address is the system property "backend.url".
 */
public class RetrofitHelper {
    /**
     * Read once when the class loads, so changing the property later has no effect; Retrofit's
     * builder rejects a base URL that does not end in a slash.
     */
    public static final String BASE_URL = System.getProperty("backend.url", "http://localhost:8088/");
    /**
     * Null until the first getInstance call builds the client.
     */
    private static RetrofitHelper instance;
    private final Api api;

    interface Api {
        @FormUrlEncoded
        @POST("outlet")
        Call<PunchDetailModel> punchDetail(@Field("outlet_id") String outletId, @Field("email") String email,
                @Field("password") String password, @Field("id") String id, @Field("latitude") String latitude,
                @Field("longitude") String longitude, @Field("action") String action);

        @FormUrlEncoded
        @POST("outlet")
        Call<AltAddressList> addressList(@Field("outlet_id") String outletId, @Field("email") String email,
                @Field("password") String password, @Field("action") String action);

        /**
         * Serves both adding and deleting; Retrofit leaves out a form field whose value is null,
         * so a delete sends no address key.
         */
        @FormUrlEncoded
        @POST("outlet")
        Call<Void> address(@Field("outlet_id") String outletId, @Field("email") String email,
                @Field("password") String password, @Field("action") String action,
                @Field("latitude") String latitude, @Field("longitude") String longitude,
                @Field("title") String title, @Field("address") String address);

        @FormUrlEncoded
        @POST("outlet")
        Call<RestaurantsList> restaurants(@Field("outlet_id") String outletId, @Field("email") String email,
                @Field("password") String password, @Field("action") String action, @Field("cat_id") String catId,
                @Field("latitude") String latitude, @Field("longitude") String longitude,
                @Field("search") String search, @Field("mode") String mode);

        @FormUrlEncoded
        @POST("outlet")
        Call<CatDataList> categories(@Field("outlet_id") String outletId, @Field("email") String email,
                @Field("password") String password, @Field("action") String action);
    }

    private RetrofitHelper() {
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Synchronized so two threads asking at the same time cannot both build a client.
     */
    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public void getPunchDetail(Callback<PunchDetailModel> callback, String outletId, String email,
                               String password, String id, String latitude, String longitude, String action) {
        // The call runs in the background; this method returns before any response exists.
        api.punchDetail(outletId, email, password, id, latitude, longitude, action).enqueue(callback);
    }

    public void getAddressList(Callback<AltAddressList> callback, String outletId, String email,
                               String password, String action) {
        api.addressList(outletId, email, password, action).enqueue(callback);
    }

    public void addAddress(Callback<Void> callback, String outletId, String email, String password,
                           String action, String latitude, String longitude, String title, String address) {
        api.address(outletId, email, password, action, latitude, longitude, title, address).enqueue(callback);
    }

    public void deleteAddress(Callback<Void> callback, String outletId, String email, String password,
                              String action, String latitude, String longitude, String title) {
        // Same request as addAddress but with a null address, so the form carries no address key;
        // the title, coordinates and action are what the server receives.
        api.address(outletId, email, password, action, latitude, longitude, title, null).enqueue(callback);
    }

    public void getRestaurantsList(Callback<RestaurantsList> callback, String outletId, String email,
                                   String password, String action, String catId, String latitude,
                                   String longitude, String search, String mode) {
        api.restaurants(outletId, email, password, action, catId, latitude, longitude, search, mode)
                .enqueue(callback);
    }

    public void getCategories(Callback<CatDataList> callback, String outletId, String email,
                              String password, String action) {
        api.categories(outletId, email, password, action).enqueue(callback);
    }
}
