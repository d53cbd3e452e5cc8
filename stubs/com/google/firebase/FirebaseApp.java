// Stand-in for Firebase's FirebaseApp: starting Firebase for the app. The stand-ins in stubs/ need no
// setup, so it only hands out the one app instance.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
