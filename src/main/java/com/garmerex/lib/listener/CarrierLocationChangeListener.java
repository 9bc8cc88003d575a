package com.garmerex.lib.listener;

import android.telephony.CellLocation;

/**
 * Receives changes of the cellular network the device is on
 */
public interface CarrierLocationChangeListener
{
    void onCarrierLocationChanged(CellLocation location);
}
