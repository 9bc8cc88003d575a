// Stand-in for the Fabric SDK: takes the kits and logs them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.answers.Answers;

public class Fabric {

    /**
     * Only logs, while the real Fabric.with starts the kits.
     */
    public static Fabric with(Fabric fabric) {
        Log.i("Fabric", "Initialised");
        return fabric;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Answers... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
