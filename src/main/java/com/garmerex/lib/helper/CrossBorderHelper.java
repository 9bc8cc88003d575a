/*
 * Answers cross border questions from the default shared preferences, the telephony service and
 * two bundled data files. Country lists come from crossborders.json through the UI view builder,
 * and location lookups test a point against each polygon in countries.geojson, read with the
 * GeoJson Gson. The current country is the live network country, falling back to the last stored
 * one, and the home country check compares it with the home_country preference, ignoring case.
 */
package com.garmerex.lib.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garmerex.geojson.GeoJson;
import com.garmerex.geojson.Point;
import com.garmerex.model.Country;
import com.garmerex.model.CountryCollection;
import com.garmerex.model.CountryPolygon;
import com.garmerex.storm.ContentSettings;
import com.garmerex.storm.UiSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Cross border preferences, the user's current country and the bundled cross border data
 */
public class CrossBorderHelper
{
    private static final Uri COUNTRIES_URI = Uri.parse("cache://data/crossborders.json");

    private static final Uri POLYGONS_URI = Uri.parse("cache://data/countries.geojson");

    public static String getUserHomeCountryCode(Context context)
    {
        return getPreferences(context).getString("home_country", null);
    }

    /**
     * The language of the chosen language file, else the device language
     */
    public static String getUserLanguageCodePreference(Context context)
    {
        String locale = getPreferences(context).getString("locale", null);
        // E.g. a stored locale of gbr_en gives en; with no stored locale the device's language is
        // used.
        return locale != null ? locale.substring(locale.indexOf('_') + 1) : Locale.getDefault().getLanguage();
    }

    /**
     * The carrier's network country when a SIM is ready, else the last detected country
     */
    public static String getCurrentCountryCode(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The network ISO code is used only while the SIM is ready and the code is non-empty;
        // otherwise the last_country preference, which may be null.
        if(telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY
                && !TextUtils.isEmpty(telephonyManager.getNetworkCountryIso()))
        {
            return telephonyManager.getNetworkCountryIso();
        }
        return getPreferences(context).getString("last_country", null);
    }

    public static boolean isEnabled(Context context)
    {
        // Counts as enabled until the preference is first set.
        return getPreferences(context).getBoolean("cross_border_enabled", true);
    }

    public static boolean isInHomeCountry(Context context)
    {
        String currentCountryCode = getCurrentCountryCode(context);
        // A null home country never matches, since equalsIgnoreCase returns false for null.
        return currentCountryCode != null && currentCountryCode.equalsIgnoreCase(getUserHomeCountryCode(context));
    }

    public static List<Country> getAllCountries(Context context)
    {
        Country[] countries = UiSettings.getInstance().getViewBuilder().build(COUNTRIES_URI, Country[].class);
        // Null when the view builder returns nothing; otherwise a new mutable list is built on
        // every call.
        return countries == null ? null : new ArrayList<>(Arrays.asList(countries));
    }

    public static Country getCountry(Context context, String countryCode)
    {
        List<Country> countries = getAllCountries(context);
        for(int i = 0; countries != null && i < countries.size(); i++)
        {
            // The first match wins, ignoring case; a country whose code is null would throw here.
            if(countries.get(i).getCode().equalsIgnoreCase(countryCode))
            {
                return countries.get(i);
            }
        }
        return null;
    }

    /**
     * The name of a country in the given language
     */
    public static String getCountryName(String countryCode, String languageCode)
    {
        // E.g. FR with language de gives Frankreich.
        return new Locale("", countryCode).getDisplayCountry(new Locale(languageCode));
    }

    /**
     * The code of the bundled country polygon that contains the location, or null
     */
    public static String getCountryCodeForLocation(Context context, double latitude, double longitude)
    {
        // The polygon file is read again on every call, and the first polygon that contains the
        // point decides, so overlapping polygons resolve in file order.
        CountryCollection collection = ContentSettings.getInstance().getUriResolvers().get("cache")
                .readJson(POLYGONS_URI, GeoJson.GSON, CountryCollection.class);
        // Point takes longitude first, the reverse of this method's parameter order.
        Point point = new Point(longitude, latitude);
        for(CountryPolygon country : collection.getCountries())
        {
            if(country.getGeometry().contains(point))
            {
                return country.getProperties().getIso2Code();
            }
        }
        return null;
    }

    private static SharedPreferences getPreferences(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
