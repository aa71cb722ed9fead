// Stand-in for Firebase: the app's Firebase set-up: the database URL, read from the string resource
// firebase_database_url.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final String databaseUrl;

    private FirebaseApp(Context context) {
        int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
        databaseUrl = context.getString(id);
    }

    public static FirebaseApp initializeApp(Context context) {
        // A second call replaces the default app; the SDK returns the existing one.
        defaultApp = new FirebaseApp(context);
        return defaultApp;
    }

    public static FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }
}
