// Stand-in for Play services' location LocationListener.
package com.google.android.gms.location;

import android.location.Location;

/**
 * Play services' interface extends no framework listener.
 */
public interface LocationListener extends android.location.LocationListener {

    void onLocationChanged(Location location);
}
