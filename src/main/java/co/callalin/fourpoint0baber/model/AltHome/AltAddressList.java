package co.callalin.fourpoint0baber.model.AltHome;

import java.util.List;

/**
 * The server's list of saved addresses; data is null when the answer carries none.
 */
public class AltAddressList {
    private List<AltAddress> data;

    public List<AltAddress> getData() {
        return data;
    }
}
