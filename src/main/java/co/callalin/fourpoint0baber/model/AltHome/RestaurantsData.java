package co.callalin.fourpoint0baber.model.AltHome;

/**
 * A restaurant of a category; the coordinates are decimal text and may be empty.
 */
public class RestaurantsData {
    private String address;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
