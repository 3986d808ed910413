/*
 * The start: boots one activity of the apps under Robolectric, the Android host here, as a phone
 * would launch it (like `am start`), with the backend stand-in serving on this machine, lets the
 * network answers through, and prints what the screen then shows. See README.md for the commands.
 */

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;
import co.callalin.fourpoint0baber.CommonUtilities;
import com.dravitec.supplyapply.stuff.SupplyApplyPref;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Started first so that requests the activity sends during setup() reach a listening
        // server.
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // What a sign-in would have saved: the seed's demo user and customer.
        app.getSharedPreferences(CommonUtilities.PREFS, Context.MODE_PRIVATE).edit()
                .putString("name", "Demo").putString("email", "demo@demo.com").putString("password", "demo").commit();
        // USER_ID 7 matches what TestBackend.signIn stores for a customer.
        app.getSharedPreferences(SupplyApplyPref.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SupplyApplyPref.USER_ID, "7").commit();

        // The activity is chosen by the system property activity, NewHomeActivity by default.
        // asSubclass throws ClassCastException at once if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(System.getProperty("activity",
                "co.callalin.fourpoint0baber.newhome.NewHomeActivity")).asSubclass(Activity.class);
        Intent intent = new Intent(app, screen);
        // The extras property holds comma-separated key=value pairs, each added as a String extra.
        // Only the first '=' splits a pair, and entries without '=' or starting with it are
        // skipped, so Id=5,,x,a=b=c gives Id=5 and a=b=c.
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A fixed wait of about two seconds. Each round sleeps so background network threads can
        // finish, then idles the main looper 10 ms so the callbacks they posted run.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        System.out.println("=== " + activity.getTitle() + " (" + screen.getSimpleName() + ")");
        print(activity.getWindow().getDecorView(), "");
        // Map fragments are read through their map's recorded markers and camera target, which the
        // view dump does not show.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SupportMapFragment) {
                    for (MarkerOptions marker : ((SupportMapFragment) fragment).getMap().getMarkers()) {
                        System.out.println("map marker: " + marker.getTitle() + " at " + marker.getPosition());
                    }
                    System.out.println("map camera: " + ((SupportMapFragment) fragment).getMap().getCameraTarget());
                }
            }
        }
        // Only the latest dialog is printed, and only while it is showing, so a progress dialog
        // already dismissed is left out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("=== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Dumps visible views depth-first, two spaces deeper per level; a view that is not VISIBLE
     * hides its whole subtree. Image views print only when they have an id, shown by its resource
     * entry name.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is also a TextView; it prints as [hint:
        // text].
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Clickable text views are marked as buttons, and multi-line text keeps the current
            // indent on every line.
            String kind = view.isClickable() ? "button " : "";
            System.out.println(indent + kind + ((TextView) view).getText().toString().trim().replace("\n", "\n" + indent));
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println(indent + "(image " + view.getResources().getResourceEntryName(view.getId()) + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
