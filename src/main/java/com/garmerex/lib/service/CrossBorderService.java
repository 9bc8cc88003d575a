package com.garmerex.lib.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.garmerex.gdpc.CrossBorderActivity;
import com.garmerex.gdpc.fa.R;
import com.garmerex.lib.event.CarrierLocationChangeEvent;
import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.lib.helper.BusHelper;
import com.garmerex.lib.helper.CrossBorderHelper;
import com.garmerex.lib.listener.CarrierLocationChangeListener;
import com.garmerex.lib.listener.CrossBorderPhoneStateListener;
import com.garmerex.lib.listener.OnCountryResolverListener;
import com.garmerex.lib.task.ResolveCountryTask;
import com.garmerex.model.Country;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Locale;

/**
 * Notifies the user when they cross over a border. Country changes are detected from
 * the cellular network, falling back to fused location updates when no SIM is ready.
 */
public class CrossBorderService extends Service implements CarrierLocationChangeListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnCountryResolverListener
{
    /**
     * Used as the log tag for all messages from this service.
     */
    public static final String TAG = CrossBorderService.class.getSimpleName();

    public static final String GA_CATEGORY = "Cross Border";

    /**
     * A fixed id means each crossing notification replaces the previous one.
     */
    public static final int NOTIFICATION_ID = 2;

    /**
     * Request code for the notification's PendingIntent.
     */
    public static final int NOTIFICATION_REQUEST_CODE = 102;

    /**
     * Update frequency
     */
    public static final long LOCATION_UPDATE_INTERVAL = 15 * 60 * 1000;

    /**
     * Maximum location update interval
     */
    public static final long LOCATION_UPDATE_MAX = 45 * 60 * 1000;

    /**
     * Fastest update frequency
     */
    public static final long LOCATION_UPDATE_FASTEST = 5 * 60 * 1000;

    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    protected LocationRequest mLocationRequest;

    /**
     * True only when the telephony listener was registered. While true, failures of the location
     * client do not stop the service.
     */
    protected boolean cellularConnected = false;

    protected CrossBorderPhoneStateListener phoneState;

    /**
     * Cellular service-state changes are the primary source. Fused location is started only when
     * no ready SIM allowed that registration.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        /**
         * register for service state changes of the cellular network
         */
        cellularConnected = registerForCellularUpdates(PhoneStateListener.LISTEN_SERVICE_STATE);

        /**
         * If failed to register for cellular updates, fallback to using fused location provider
         */
        if(!cellularConnected)
        {
            Log.w(TAG, "Failed to register listener for the cellular radio changes");
            Log.w(TAG, "Listening for FusedLocationProvider updates instead");
            registerForLocationUpdates();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // phoneState stays null when registration never happened, so there is nothing to
        // unregister.
        if(phoneState != null)
        {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneState, PhoneStateListener.LISTEN_NONE);
        }

        if(mGoogleApiClient != null)
        {
            // Updates are removed only while connected. The client is disconnected either way.
            if(mGoogleApiClient.isConnected())
            {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    protected void registerForLocationUpdates()
    {
        // Connecting is asynchronous. Updates are requested in onConnected, not here.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Registers only when the SIM is ready. Otherwise it returns false and leaves phoneState null.
     */
    protected boolean registerForCellularUpdates(int flag)
    {
        boolean registered = false;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if(telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
        {
            phoneState = new CrossBorderPhoneStateListener(this);
            telephonyManager.listen(phoneState, flag);
            registered = true;
        }
        return registered;
    }

    /**
     * Posts at most one notification per change of country. Returning home and countries without
     * data only log analytics.
     */
    protected void sendNotification(String newCountryCode)
    {
        // only notify once per new country, and only when cross border is enabled
        if(hasBeenNotified(newCountryCode) || !CrossBorderHelper.isEnabled(getApplicationContext()))
        {
            return;
        }
        Country country = CrossBorderHelper.getCountry(this, newCountryCode);
        if(country == null)
        {
            /**
             * No cross border data for this country
             */
            AnalyticsHelper.sendEvent(GA_CATEGORY,
                    "Failed to detect country", newCountryCode);
            return;
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This still holds the previous country, because onCountryChanged stores the new code only
        // after this method returns.
        String lastCountry = preferences.getString("last_country", null);

        // return to home country, send country code for home country
        if(CrossBorderHelper.isInHomeCountry(getApplicationContext()))
        {
            // Any exception while logging the return home is printed and swallowed, so the method
            // still completes.
            try
            {
                AnalyticsHelper.sendEvent(GA_CATEGORY,
                        "Returned home", lastCountry + " - " + CrossBorderHelper.getUserHomeCountryCode(this));
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        else // crossing border, send country code for each country transition
        {
            AnalyticsHelper.sendEvent(GA_CATEGORY,
                    "Crossed Border", lastCountry + " - " + newCountryCode);

            Intent intent = new Intent(getApplicationContext(), CrossBorderActivity.class);
            // The activity receives the code in lower case, whatever case the caller passed.
            intent.putExtra("country_code", newCountryCode.toLowerCase());
            intent.putExtra("from_notification", true);

            Mapping mapping = new Mapping("COUNTRYNAME", CrossBorderHelper.getCountryName(newCountryCode, Locale.getDefault().getLanguage()));

            NotificationManager mNotifyMgr =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Tapping the notification opens CrossBorderActivity and dismisses the notification.
            Notification notification = new NotificationCompat.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentIntent(PendingIntent.getActivity(getApplicationContext(),
                            NOTIFICATION_REQUEST_CODE, intent, Intent.FLAG_ACTIVITY_NEW_TASK))
                    .setAutoCancel(true)
                    .setContentText(
                            LocalisationHelper.localise("_CROSSBORDERS_NOTIFICATION_BODY", mapping))
                    .setSmallIcon(R.drawable.ic_notif_info)
                    .setColor(getResources().getColor(R.color.arc_red))
                    .build();
            mNotifyMgr.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Checks whether the person has already been notified for this country,
     * i.e. the country has not changed since the last update
     */
    protected boolean hasBeenNotified(String newCountryCode)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String lastCountry = preferences.getString("last_country", null);
        // A missing or empty stored country counts as not notified, so the first detection always
        // proceeds. The comparison ignores case, so "GB" and "gb" are the same country.
        return !TextUtils.isEmpty(lastCountry) && (newCountryCode.equalsIgnoreCase(lastCountry));
    }

    @Override
    public void onCarrierLocationChanged(CellLocation location)
    {
        // SIM readiness is checked again, because it can change after the listener was registered.
        // The network ISO code may be empty, and onCountryChanged drops empty codes.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if(telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
        {
            onCountryChanged(telephonyManager.getNetworkCountryIso());
        }
    }

    /**
     * Informs the cross border notification system about carrier changes
     *
     * @param newCountryCode iso 2 country code of the new active country
     */
    public void onCountryChanged(final String newCountryCode)
    {
        // The order is post the event, notify, then store. Storing last means sendNotification can
        // compare against the earlier country.
        if(!TextUtils.isEmpty(newCountryCode))
        {
            BusHelper.getInstance().post(new CarrierLocationChangeEvent(newCountryCode));
            sendNotification(newCountryCode);
            SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            // The code is stored even when no notification was shown, for example at home or for a
            // country without data.
            preferences.edit().putString("last_country", newCountryCode).apply();
        }
    }

    /**
     * Built once and cached, so later calls return the same request.
     */
    public LocationRequest getLocationRequest()
    {
        // Create the LocationRequest object
        if(mLocationRequest == null)
        {
            mLocationRequest = new LocationRequest();
            /**
             * Use low power priority
             */
            mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            /**
             * Set fifteen minute updates
             */
            mLocationRequest.setInterval(LOCATION_UPDATE_INTERVAL);
            /**
             * Set a maximum wait time of forty five minutes for batched updates
             */
            mLocationRequest.setMaxWaitTime(LOCATION_UPDATE_MAX);
            /**
             * Set the fastest update frequency to five minutes
             */
            mLocationRequest.setFastestInterval(LOCATION_UPDATE_FASTEST);
        }
        return mLocationRequest;
    }

    /**
     * Callback that fires when the location services have been connected.
     * Start listening for location updates.
     *
     * @param connectionHint Bundle of data provided to clients by Google Play services.
     *                       May be null if no content is provided by the service.
     */
    @Override
    public void onConnected(Bundle connectionHint)
    {
        // Start the periodic location updates
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, getLocationRequest(), this);
    }

    /**
     * Callback that fires when the connection is suspended.
     *
     * @param cause The reason for the disconnection. Defined by constants CAUSE_*.
     */
    @Override
    public void onConnectionSuspended(int cause)
    {
        Log.e(TAG, "Stopping service because of suspended connection to the google api client");
        // The service stops only when the fused provider was its sole source of country changes.
        if(!cellularConnected)
        {
            stopSelf();
        }
    }

    /**
     * Callback that fires when there is an error connecting to google play services
     *
     * @param connectionResult Provides details about the connection result
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Log.e(TAG, "Stopping service because of failed connection to the google api client");
        // Same rule as a suspended connection: the service keeps running if the cellular listener
        // is active.
        if(!cellularConnected)
        {
            stopSelf();
        }
    }

    /**
     * Callback that fires when the location has been updated
     *
     * @param location The new location
     */
    @Override
    public void onLocationChanged(Location location)
    {
        // Each fix is resolved to a country code off the main thread. The result returns through
        // onCountryResolved.
        new ResolveCountryTask(this, location.getLatitude(), location.getLongitude(), this).execute();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Every bind gets a new binder, which exposes this service instance.
        return new CrossBorderServiceBinder();
    }

    @Override
    public void onCountryResolved(String iso2Code)
    {
        if(!TextUtils.isEmpty(iso2Code))
        {
            onCountryChanged(iso2Code);
        }
    }

    public class CrossBorderServiceBinder extends Binder
    {
        CrossBorderService getService()
        {
            return CrossBorderService.this;
        }
    }
}
