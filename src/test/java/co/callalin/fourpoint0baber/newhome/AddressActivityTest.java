/*
 * Tests AddressActivity against the local backend with a customer signed in. It covers the saved
 * list, the list following the signed-in email and password, adding through the form, rejecting an
 * empty field, and removing a row. Each test waits on something it can observe, such as the
 * adapter appearing or the progress dialog closing, because answers come from background threads
 * and land through the main looper.
 */
package co.callalin.fourpoint0baber.newhome;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.model.AltHome.AltAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static backend.TestBackend.saveUser;
import static backend.TestBackend.signIn;
import static backend.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Before
    public void setUp() throws Exception {
        signIn(true);
    }

    /**
     * Builds the activity and waits until addressAdapter is set, which the tests take as the
     * address answer having arrived; the refused case shows it stays null otherwise.
     */
    private static AddressActivity loaded() throws InterruptedException {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        waitFor(() -> activity.addressAdapter != null);
        return activity;
    }

    /**
     * Titles come in adapter order, so indexOf gives an adapter position.
     */
    private static List<String> titles(AddressActivity activity) {
        List<String> titles = new ArrayList<>();
        for (AltAddress address : activity.addressAdapter.addressList) {
            titles.add(address.getTitle());
        }
        return titles;
    }

    @Test
    public void listsTheSavedAddresses() throws Exception {
        AddressActivity activity = loaded();
        RecyclerView list = activity.findViewById(R.id.addressList);
        waitFor(() -> list.getChildCount() > 0);

        assertTrue(titles(activity).contains("Home"));
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("12 King Street West, Toronto",
                ((TextView) list.getChildAt(0).findViewById(R.id.subTitle)).getText().toString());
    }

    @Test
    public void theListIsTheSignedInUsersOwn() throws Exception {
        // An unknown user still gets an adapter, only an empty one.
        saveUser("sam@example.com", "sam-pass");
        assertTrue(titles(loaded()).isEmpty());

        // The right email with a wrong password is refused: the dialog closes and no adapter is
        // ever made.
        saveUser("demo@demo.com", "changed");
        AddressActivity refused = Robolectric.buildActivity(AddressActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(refused.addressAdapter);
    }

    @Test
    public void savesWhatWasTypedAndReloads() throws Exception {
        AddressActivity activity = loaded();
        View form = activity.findViewById(R.id.new_address_layout);
        View listPanel = activity.findViewById(R.id.address_list_rel);

        // The add and cancel buttons swap the form and the list panel between VISIBLE and GONE.
        activity.findViewById(R.id.add_address_btn).performClick();
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, listPanel.getVisibility());
        activity.findViewById(R.id.cancel_address_btn).performClick();
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(View.VISIBLE, listPanel.getVisibility());

        activity.findViewById(R.id.add_address_btn).performClick();
        ((EditText) activity.findViewById(R.id.address_title_etext)).setText("Gym");
        ((EditText) activity.findViewById(R.id.address_etext)).setText("7 Front Street, Toronto");
        activity.findViewById(R.id.add_address).performClick();
        // Waits for the reloaded list to hold the new title; the toast, the hidden form and the
        // new row's address are checked after.
        waitFor(() -> titles(activity).contains("Gym"));

        assertEquals("Successfully added", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(View.VISIBLE, listPanel.getVisibility());
        AltAddress gym = activity.addressAdapter.addressList.get(titles(activity).indexOf("Gym"));
        assertEquals("7 Front Street, Toronto", gym.getAddress());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        AddressActivity activity = loaded();
        activity.findViewById(R.id.add_address_btn).performClick();
        ((EditText) activity.findViewById(R.id.address_title_etext)).setText("Cabin");
        // The address field is left empty, so the activity must show a toast, open no progress
        // dialog and keep the form open.
        activity.findViewById(R.id.add_address).performClick();

        assertEquals("Input text is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_address_layout).getVisibility());
    }

    @Test
    public void removingARowDeletesItOnTheServer() throws Exception {
        AddressActivity activity = loaded();
        RecyclerView list = activity.findViewById(R.id.addressList);
        // Waits until every adapter item has a row view, so a child exists at Work's adapter
        // index.
        waitFor(() -> list.getChildCount() == activity.addressAdapter.getItemCount());
        int work = titles(activity).indexOf("Work");
        int rows = activity.addressAdapter.getItemCount();

        list.getChildAt(work).findViewById(R.id.remove_address).performClick();
        // The row is dropped locally at once, before the server answers; the wait below is for
        // that answer.
        assertFalse(titles(activity).contains("Work"));
        assertEquals(rows - 1, activity.addressAdapter.getItemCount());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A fresh activity reloads from the server, which shows the delete was stored there and
        // not only taken out of the adapter.
        assertFalse(titles(loaded()).contains("Work"));
    }
}
