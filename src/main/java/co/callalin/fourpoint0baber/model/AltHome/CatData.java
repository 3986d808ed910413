package co.callalin.fourpoint0baber.model.AltHome;

import com.google.gson.annotations.SerializedName;

/**
 * A home category. A new one has no id, which is how the home screen marks "nothing selected".
 */
public class CatData {
    @SerializedName("cat_id")
    private String catId;
    private String title;
    @SerializedName("image_url")
    private String imageUrl;

    public String getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
