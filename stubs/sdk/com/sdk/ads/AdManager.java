// Stand-in for the ad SDK `com.sdk.ads` (not served): init only logs; the app's ad slots stay empty.
package com.sdk.ads;

import android.util.Log;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager instance() {
        return INSTANCE;
    }

    public void init() {
        Log.d("AdManager", "init");
    }
}
