package com.talvator.smart.dao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.utils.TalvaTorSPUtils;

/**
 * Local store of the logged-in user: kept as JSON in the SDK's "talvator" preferences, so it
 * survives a restart until the user logs out (remove). The login screens keep the typed account and
 * password there under "user" and "password", so the record has a key of its own.
 */
public class UserDao {

    private static final String KEY_USER = "logged_in_user";

    private final Gson mGson = new Gson();

    /**
     * The stored user, or null when nobody is logged in or the stored text can't be read.
     */
    public User getUser() {
        // The default is null, so a missing key reads as logged out.
        String json = TalvaTorSPUtils.getSP().getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Text that no longer parses as a User is treated as logged out instead of crashing.
        try {
            return mGson.fromJson(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean save(User user) {
        // commit writes synchronously and returns whether the write succeeded.
        return TalvaTorSPUtils.getSP().edit().putString(KEY_USER, mGson.toJson(user, User.class)).commit();
    }

    public boolean remove() {
        // Returns false if the removal could not be written.
        return TalvaTorSPUtils.getSP().edit().remove(KEY_USER).commit();
    }
}
