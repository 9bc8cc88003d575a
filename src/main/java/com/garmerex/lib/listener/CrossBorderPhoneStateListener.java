package com.garmerex.lib.listener;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

/**
 * Reports service state changes of the cellular network to a {@link CarrierLocationChangeListener}
 */
public class CrossBorderPhoneStateListener extends PhoneStateListener
{
    private CarrierLocationChangeListener mListener;

    public CrossBorderPhoneStateListener(CarrierLocationChangeListener listener)
    {
        mListener = listener;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState)
    {
        mListener.onCarrierLocationChanged(null);
    }
}
