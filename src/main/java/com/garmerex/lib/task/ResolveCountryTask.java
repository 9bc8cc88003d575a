/*
 * Looks up the ISO country code for a latitude and longitude off the main thread through
 * CrossBorderHelper, then hands the result to the listener on the main thread.
 */
package com.garmerex.lib.task;

import android.content.Context;
import android.os.AsyncTask;

import com.garmerex.lib.helper.CrossBorderHelper;
import com.garmerex.lib.listener.OnCountryResolverListener;

public class ResolveCountryTask extends AsyncTask<Void, Void, String>
{
    private Context mContext;
    private OnCountryResolverListener mListener;
    private double mLongitude;
    private double mLatitude;

    public ResolveCountryTask(Context context, double latitude, double longitude, OnCountryResolverListener listener)
    {
        mContext = context;
        mListener = listener;
        mLongitude = longitude;
        mLatitude = latitude;
    }

    @Override
    protected String doInBackground(Void... params)
    {
        return CrossBorderHelper.getCountryCodeForLocation(mContext, mLatitude, mLongitude);
    }

    @Override
    protected void onPostExecute(String countryCode)
    {
        super.onPostExecute(countryCode);
        if(mListener != null)
        {
            // The code is passed on unchecked, so the listener must handle a null or empty result
            // itself.
            mListener.onCountryResolved(countryCode);
        }
    }
}
