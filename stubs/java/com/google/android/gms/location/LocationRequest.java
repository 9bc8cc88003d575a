// Stand-in for Play services' LocationRequest.
package com.google.android.gms.location;

/**
 * Only the interval is stored, unlike Play services.
 */
public class LocationRequest {

    public static final int PRIORITY_LOW_POWER = 104;

    private long interval;

    public void setPriority(int priority) {
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setMaxWaitTime(long maxWaitTime) {
    }

    public void setFastestInterval(long fastestInterval) {
    }
}
