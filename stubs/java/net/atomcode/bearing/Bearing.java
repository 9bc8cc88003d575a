// Stand-in for the Bearing location library: reports the LocationManager's last known location.
package net.atomcode.bearing;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import net.atomcode.bearing.location.LocationListener;

public class Bearing {

    private final Context context;
    private LocationListener listener;

    private Bearing(Context context) {
        this.context = context;
    }

    public static Bearing with(Context context) {
        return new Bearing(context);
    }

    public Bearing locate() {
        return this;
    }

    public Bearing listen(LocationListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                listener.onUpdate(location);
                return;
            }
        }
    }
}
