// Stand-in for the Facebook SDK: logs its initialisation.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

    /**
     * Only logs; none of the real SDK's setup happens.
     */
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "Initialised");
    }
}
