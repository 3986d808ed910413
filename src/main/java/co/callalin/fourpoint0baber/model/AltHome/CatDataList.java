package co.callalin.fourpoint0baber.model.AltHome;

import java.util.List;

/**
 * The server's list of categories; data is null when the answer carries none.
 */
public class CatDataList {
    private List<CatData> data;

    public List<CatData> getData() {
        return data;
    }
}
