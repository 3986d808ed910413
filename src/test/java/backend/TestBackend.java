package backend;

import android.content.Context;

import co.callalin.fourpoint0baber.CommonUtilities;
import com.dravitec.supplyapply.networking.Config;
import com.dravitec.supplyapply.stuff.SupplyApplyPref;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The tests' side of the backend stand-in: serving it, signing in, and waiting for its answers. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Serves the stand-in and saves what a sign-in would: the seed's demo user and, unless a guest, customer 7. */
    public static void signIn(boolean customer) throws Exception {
        BackendServer.start();
        Config.INSTANCE.setCustid(null); // as in a fresh process
        saveUser("demo@demo.com", "demo");
        if (customer) {
            RuntimeEnvironment.getApplication().getSharedPreferences(SupplyApplyPref.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(SupplyApplyPref.USER_ID, "7").commit();
        }
    }

    /** Saves the email and password that a sign-in to the outlet service would. */
    public static void saveUser(String email, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtilities.PREFS, Context.MODE_PRIVATE).edit()
                .putString("email", email).putString("password", password).commit();
    }

    /** Runs the main looper until the condition holds, as network answers arrive. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for the screen");
    }
}
