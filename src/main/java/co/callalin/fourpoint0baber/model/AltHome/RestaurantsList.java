package co.callalin.fourpoint0baber.model.AltHome;

import java.util.List;

/**
 * The server's list of restaurants; data is null when the answer carries none.
 */
public class RestaurantsList {
    private List<RestaurantsData> data;

    public List<RestaurantsData> getData() {
        return data;
    }
}
