package co.callalin.fourpoint0baber;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Values shared by the screens: the outlet this app serves and the signed-in user's saved values.
 */
public class CommonUtilities {
    public static String outletId = "1";
    /** Where a sign-in saves the user's values, under the keys of PARSING_KEYS. */
    public static final String PREFS = "user_credentials";
    public static final String[] PARSING_KEYS = {"name", "email", "password"};

    /**
     * The signed-in user's saved values in the order of PARSING_KEYS: entry 1 is the email and
     * entry 2 the password. A value never saved is an empty string.
     */
    public ArrayList<String> getParsingArray(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ArrayList<String> parsingArray = new ArrayList<>();
        for (String key : PARSING_KEYS) {
            parsingArray.add(prefs.getString(key, ""));
        }
        return parsingArray;
    }
}
