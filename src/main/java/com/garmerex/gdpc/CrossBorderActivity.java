/*
 * Shows cross-border information for a single country in a fragment holder. The country code comes
 * from the launching intent, or from the mobile network if the intent has none; with neither, the
 * activity finishes before anything loads. A launch from a notification is recorded as an
 * analytics event. The fragment can then read the resolved code through getCountryCode.
 */
package com.garmerex.gdpc;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;

import com.garmerex.gdpc.fa.R;
import com.garmerex.gdpc.fragment.CrossBorderInfoFragment;
import com.garmerex.lib.helper.AnalyticsHelper;

/**
 * CrossBorder information activity
 */
public class CrossBorderActivity extends AppCompatActivity {
    /**
     * Private logging tag
     */
    private static final String TAG = CrossBorderActivity.class.getSimpleName();

    /**
     * Constant for country code extra
     */
    public static final String EXTRA_COUNTRY_CODE = "country_code";

    /**
     * Boolean intent extra marking a launch from a notification; an absent extra counts as false.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";

    /**
     * Tag used to find the fragment that the fragment manager restores after recreation.
     */
    public static final String CURRENT_FRAGMENT = "current_fragment";

    /**
     * The country the device was in when this Activity was launched.
     */
    private String mCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_holder);

        // Get the country code
        mCountryCode = getIntent().getStringExtra(EXTRA_COUNTRY_CODE);

        // Fallback order is intent extra first, then the network country, then finish, so the rest
        // of onCreate always has a non-null code.
        if (mCountryCode == null) {
            mCountryCode = getCarrierCountryCode();
            if (mCountryCode == null) {
                Log.e(TAG, "Unable to get country code. Finishing.");
                finish();
                return;
            }
        }

        // Analytics is wrapped so that any exception it throws is only printed and the fragment
        // still loads.
        try {
            boolean fromNotification = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);

            if (fromNotification) {
                AnalyticsHelper.sendEvent("Cross Border", "Opened Notification", mCountryCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Load fragment
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT) == null) {
            // Runs only when no tagged fragment exists, so a restored fragment is not replaced or
            // duplicated on rotation.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, new CrossBorderInfoFragment(), CURRENT_FRAGMENT).commit();
        }
    }

    /**
     * Get the country code from the mobile network
     *
     * @return Country code, or null if unavailable
     */
    protected String getCarrierCountryCode() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            int simState = tm.getSimState();

            // An unknown SIM state is treated like a ready one; the ISO code is lowercased, so
            // "GB" becomes "gb".
            if (simState == TelephonyManager.SIM_STATE_READY || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                return tm.getNetworkCountryIso().toLowerCase();
            } else {
                return null;
            }
        }

        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The Up button simply finishes this activity instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Get the current country code
     *
     * @return the current country code
     */
    public String getCountryCode() {
        // Null only when onCreate found no code and finished the activity.
        return mCountryCode;
    }
}
