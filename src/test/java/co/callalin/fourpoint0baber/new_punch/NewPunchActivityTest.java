/*
 * Tests NewPunchActivity, opened with an Id extra, against the local backend after a customer
 * sign-in. A known card fills the info and rewards tabs with its text and colours. No connection
 * brings up an error alert and leaves the card unloaded. An unknown id leaves both tabs blank.
 */
package co.callalin.fourpoint0baber.new_punch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.widget.TextView;

import co.callalin.fourpoint0baber.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static backend.TestBackend.signIn;
import static backend.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewPunchActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts with the backend serving and a customer
        // stored.
        signIn(true);
    }

    /**
     * The card id travels as a String extra under the key Id.
     */
    private NewPunchActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPunchActivity.class).putExtra("Id", id);
        return Robolectric.buildActivity(NewPunchActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCardInBothTabs() throws Exception {
        NewPunchActivity activity = open("5");
        // Waits until rewards exists and reads 3, meaning the card's answer has been applied;
        // contentEquals accepts any CharSequence the view returns.
        waitFor(() -> activity.findViewById(R.id.rewards) != null
                && "3".contentEquals(((TextView) activity.findViewById(R.id.rewards)).getText()));

        TextView info = activity.findViewById(R.id.infomation);
        assertEquals("Get a stamp for every haircut. The tenth one is on us.", info.getText().toString());
        assertEquals(Color.WHITE, info.getCurrentTextColor());
        // Both tabs expect white text on #1E88E5; the cast requires the background to be a plain
        // ColorDrawable.
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) activity.findViewById(R.id.in_info).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.rewards)).getCurrentTextColor());
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) activity.findViewById(R.id.ln_reward).getBackground()).getColor());
    }

    @Test
    public void rewardsWarnsWithoutAConnection() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; it is set before open so the check during
        // startup sees it.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        NewPunchActivity activity = open("5");

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Error", shadowOf(alert).getTitle().toString());
        // No answer arrives, so the static card model stays null and the info text stays empty.
        assertNull(NewPunchActivity.punchDetailModel);
        assertEquals("", ((TextView) activity.findViewById(R.id.infomation)).getText().toString());
    }

    @Test
    public void anUnknownCardLeavesTheTabsAsTheyAre() throws Exception {
        // The id 999 is one the backend does not know.
        NewPunchActivity activity = open("999");
        // Rewards shows its spinner when it asks for the card, and dismisses it on the answer.
        waitFor(() -> activity.findViewById(R.id.rewards) != null && !ShadowDialog.getLatestDialog().isShowing());

        assertNull(NewPunchActivity.punchDetailModel);
        assertEquals("", ((TextView) activity.findViewById(R.id.rewards)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.infomation)).getText().toString());
    }
}
