// Stand-in for Bearing's LocationListener.
package net.atomcode.bearing.location;

import android.location.Location;

public interface LocationListener {

    void onUpdate(Location location);
}
