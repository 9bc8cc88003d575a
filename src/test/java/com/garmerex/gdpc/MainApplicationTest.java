/*
 * Robolectric tests for application start-up. The home country comes from the SIM or, without one,
 * from the last known location resolved to a country, and is stored in shared preferences only
 * when none is stored yet. The tests also check the HTTP user agent and the content environment,
 * which switches to the test environment with its token in developer mode.
 */
package com.garmerex.gdpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.garmerex.storm.ContentSettings;
import com.garmerex.storm.content.lib.Environment;

import net.callumtaylor.asynchttp.AsyncHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private final MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
    private final TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

    /**
     * Sets a last known GPS location and runs async tasks inline, so the country lookup ends
     * during onCreate. It then idles the main looper and returns the stored home country.
     */
    private String startAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        application.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        return preferences.getString("home_country", null);
    }

    @Test
    public void startDetectsTheHomeCountryFromTheSim() {
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimCountryIso("fr");
        // Removing the stored value makes onCreate detect the home country again.
        preferences.edit().remove("home_country").commit();
        application.onCreate();

        assertEquals("fr", preferences.getString("home_country", null));
        // The user agent is set at start-up and begins with app and build details, followed by the
        // Android version.
        assertTrue(AsyncHttpClient.userAgent.startsWith("AppID/2.0.3 (Linux; Build 3321; Android"));
        // Without developer mode the live content environment is used.
        assertEquals(Environment.LIVE, ContentSettings.getInstance().getContentEnvironment());
    }

    @Test
    public void withoutSimTheLocationResolvesTheHomeCountry() {
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        preferences.edit().remove("home_country").commit();
        // These coordinates resolve to no country, so nothing is stored.
        assertNull(startAt(0, -30));
        // A location inside Italy stores "IT" in capitals, unlike the lowercase code taken from
        // the SIM.
        assertEquals("IT", startAt(38.12, 13.36));
        // a stored home country is kept
        assertEquals("IT", startAt(48.85, 2.35));
    }

    @Test
    public void developerModeSwitchesToTheTestEnvironment() {
        // Developer mode with a token switches content to the test environment and passes the
        // token on as the authorization token.
        preferences.edit().putBoolean("developer_mode", true).putString("developer_token", "token").commit();
        application.onCreate();
        assertEquals(Environment.TEST, ContentSettings.getInstance().getContentEnvironment());
        assertEquals("token", ContentSettings.getInstance().getAuthorizationToken());
    }
}
