/*
 * Application subclass that stores a Firebase token in a static private SharedPreferences file
 * named com.example.allgroupsjoiner. onCreate builds a second AllGroupsJoiner through the Context
 * constructor, which fills the static preferences, and keeps that object in instance for
 * Companion.getInstance. saveFirebaseToken and getFirebaseToken depend on onCreate having run
 * first.
 */
package com.fentetro.allgroupsjoiner.utilities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class AllGroupsJoiner extends Application {

    public static AllGroupsJoiner instance;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public static final class Companion {

        public final AllGroupsJoiner getInstance() {
            return instance;
        }
    }

    public final void saveFirebaseToken(String firbase_token) {
        // apply writes to disk in the background, but the new value is visible to getFirebaseToken
        // immediately.
        editor = sharedPreferences.edit();
        editor.putString("FIRBASE_TOKEN", firbase_token);
        editor.apply();
    }

    public final String getFirebaseToken() {
        // Returns "" when no token has been saved yet.
        return sharedPreferences.getString("FIRBASE_TOKEN", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = this.getApplicationContext();
        // The object stored here is separate from the Application that Android created. It is
        // built only so that its constructor sets the static sharedPreferences.
        instance = new AllGroupsJoiner(applicationContext);
    }

    /**
     * Android uses this no-argument constructor to create the Application; it leaves
     * sharedPreferences unset.
     */
    public AllGroupsJoiner() {
        super();
    }

    public AllGroupsJoiner(Context context) {
        super();
        sharedPreferences = context.getSharedPreferences("com.example.allgroupsjoiner", Context.MODE_PRIVATE);
    }

    public static final Companion Companion = new Companion();
}
