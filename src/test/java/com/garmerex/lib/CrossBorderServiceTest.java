/*
 * Robolectric tests for CrossBorderService and for GeoJSON point-in-polygon checks. While the
 * service is alive, it watches the country the device is in and saves it as "last_country" in the
 * default preferences. With a SIM it reads the telephony network country; without one it uses
 * location fixes. On a crossing it posts a CarrierLocationChangeEvent on the bus, and on some
 * crossings it shows a notification that opens CrossBorderActivity. The cross helper clears
 * earlier notifications first, so each test reads only what one crossing brought. The last test
 * checks that polygon holes are excluded and that a MultiPolygon contains a point when any of its
 * parts does.
 */
package com.garmerex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.garmerex.gdpc.CrossBorderActivity;
import com.garmerex.geojson.GeoJson;
import com.garmerex.geojson.GeoJsonObject;
import com.garmerex.geojson.Point;
import com.garmerex.lib.event.CarrierLocationChangeEvent;
import com.garmerex.lib.helper.BusHelper;
import com.garmerex.lib.service.CrossBorderService;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrossBorderServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    private final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Crosses into the given network country and returns the notifications it brought. */
    private List<Notification> cross(String countryCode) {
        // Clears earlier crossings so the returned list holds only this crossing's notifications.
        notifications.cancelAll();
        // The country is set before the new ServiceState is pushed, because the service-state
        // change is what reaches the service's listener, which must then read the new country.
        shadowOf(telephony).setNetworkCountryIso(countryCode);
        shadowOf(telephony).setServiceState(new ServiceState());
        // "last_country" is checked on every crossing, including those that bring no notification;
        // notificationRules shows it is updated for same, home, disabled and foreign countries
        // alike.
        assertEquals(countryCode, preferences.getString("last_country", null));
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void crossingABorderNotifiesOnce() {
        final List<String> events = new ArrayList<>();
        // An anonymous Otto subscriber records each country code the service posts; it is never
        // unregistered.
        BusHelper.getInstance().register(new Object() {
            @Subscribe
            public void onCarrierLocationChange(CarrierLocationChangeEvent event) {
                events.add(event.getCountryCode());
            }
        });
        // A ready SIM makes the service follow the telephony path; compare SIM_STATE_ABSENT in the
        // location test.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        preferences.edit().putString("home_country", "gb").commit();
        // Only create is called, so registering the listeners happens in onCreate, not in
        // onStartCommand.
        ServiceController<CrossBorderService> service = Robolectric.buildService(CrossBorderService.class).create();

        List<Notification> shown = cross("fr");
        assertEquals("[fr]", events.toString());
        assertEquals(1, shown.size());
        Intent intent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(CrossBorderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fr", intent.getStringExtra("country_code"));
        assertTrue(intent.getBooleanExtra("from_notification", false));

        // After destroy, a crossing into "it" adds no event, which shows the telephony listener is
        // removed in onDestroy.
        service.destroy();
        shadowOf(telephony).setNetworkCountryIso("it");
        shadowOf(telephony).setServiceState(new ServiceState());
        assertEquals("[fr]", events.toString());
    }

    @Test
    public void notificationRules() {
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // Home is "gb" and the starting last country is "fr", so the first cross("fr") below is no
        // change at all.
        preferences.edit().putString("home_country", "gb").putString("last_country", "fr").commit();
        Robolectric.buildService(CrossBorderService.class).create();

        // Each call updates last_country, so the order counts. Entering fr again gives nothing
        // because it is unchanged, gb gives nothing because it is home, and us gives nothing, so a
        // foreign country alone is not enough. de gives nothing while cross_border_enabled is
        // false, and it gives one notification after the setting is turned back on.
        assertTrue(cross("fr").isEmpty());
        assertTrue(cross("gb").isEmpty());
        assertTrue(cross("us").isEmpty());
        preferences.edit().putBoolean("cross_border_enabled", false).commit();
        assertTrue(cross("de").isEmpty());
        preferences.edit().putBoolean("cross_border_enabled", true).commit();
        assertEquals(1, cross("it").size());
    }

    @Test
    public void withoutSimLocationUpdatesTakeTheSamePath() {
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        preferences.edit().putString("home_country", "gb").commit();
        // Makes any AsyncTask run inline on the calling thread, so the country lookup for a
        // location ends before the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ServiceController<CrossBorderService> service = Robolectric.buildService(CrossBorderService.class).create();

        // Paris is stored as "FR" in upper case, unlike the lower-case "fr" the telephony path
        // stores.
        Location paris = new Location(LocationManager.NETWORK_PROVIDER);
        paris.setLatitude(48.85);
        paris.setLongitude(2.35);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(paris);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("FR", preferences.getString("last_country", null));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        service.destroy();
        // Advancing 16 minutes and stamping Berlin with the current elapsed time make the fix
        // recent. "last_country" staying "FR" therefore points to the location listener having
        // been removed on destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        Location berlin = new Location(LocationManager.NETWORK_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.4);
        berlin.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(berlin);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FR", preferences.getString("last_country", null));
    }

    @Test
    public void pointInPolygonRule() {
        // A 10 by 10 square with a hole from 4 to 6: (2,2) lies in the square and outside the
        // hole, (12,2) lies outside the square, and (5,5) lies in the hole, so the second ring is
        // excluded from the area.
        GeoJsonObject polygon = GeoJson.GSON.fromJson("{\"type\": \"Polygon\", \"coordinates\": ["
                + "[[0, 0], [10, 0], [10, 10], [0, 10], [0, 0]], [[4, 4], [6, 4], [6, 6], [4, 6], [4, 4]]]}", GeoJsonObject.class);
        assertTrue(polygon.contains(new Point(2, 2)));
        assertFalse(polygon.contains(new Point(12, 2)));
        assertFalse(polygon.contains(new Point(5, 5)));

        // Two triangles, the second with corners (20,20), (30,20) and (30,30). It holds the points
        // with x at least y, so (28,22) is inside and (22,28) is outside; a MultiPolygon matches
        // when any one of its polygons contains the point.
        GeoJsonObject multiPolygon = GeoJson.GSON.fromJson("{\"type\": \"MultiPolygon\", \"coordinates\": ["
                + "[[[0, 0], [1, 0], [1, 1], [0, 0]]], [[[20, 20], [30, 20], [30, 30], [20, 20]]]]}", GeoJsonObject.class);
        assertTrue(multiPolygon.contains(new Point(28, 22)));
        assertFalse(multiPolygon.contains(new Point(22, 28)));
    }
}
