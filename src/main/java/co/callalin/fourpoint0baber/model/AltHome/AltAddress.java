package co.callalin.fourpoint0baber.model.AltHome;

/**
 * A saved address of the user, named by its title.
 */
public class AltAddress {
    private String title;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
