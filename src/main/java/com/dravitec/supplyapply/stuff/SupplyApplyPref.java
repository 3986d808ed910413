package com.dravitec.supplyapply.stuff;

import android.content.Context;

import com.dravitec.supplyapply.SupplyApply;

/**
 * The signed-in customer, as the sign-in saves it.
 */
public class SupplyApplyPref {
    public static final String PREFS = "SupplyApplyPref";
    public static final String USER_ID = "user_id";

    /** The customer's id, or null for a guest. */
    public static String GETUSERID() {
        return SupplyApply.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(USER_ID, null);
    }
}
