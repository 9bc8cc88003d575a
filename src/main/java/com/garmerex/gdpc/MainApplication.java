package com.garmerex.gdpc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.garmerex.gdpc.fa.BuildConfig;
import com.garmerex.gdpc.fa.R;
import com.garmerex.lib.factory.IntentFactory;
import com.garmerex.lib.factory.LegacyViewFactory;
import com.garmerex.lib.factory.QuizIntentFactory;
import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.lib.helper.BusHelper;
import com.garmerex.lib.listener.OnCountryResolverListener;
import com.garmerex.lib.receiver.PushReceiver;
import com.garmerex.lib.resolver.NativeResolver;
import com.garmerex.lib.service.CrossBorderService;
import com.garmerex.lib.task.ResolveCountryTask;
import com.garmerex.storm.ContentSettings;
import com.garmerex.storm.LanguageSettings;
import com.garmerex.storm.MessageSettings;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.content.lib.Environment;
import com.garmerex.storm.content.lib.listener.UpdateListener;
import com.garmerex.storm.language.lib.processor.LanguageTextProcessor;
import com.garmerex.storm.ui.QuizSettings;
import com.garmerex.storm.ui.data.ContentSize;
import com.garmerex.storm.ui.lib.migration.LegacyImageViewProcessor;
import com.garmerex.storm.ui.lib.processor.TextProcessor;
import com.garmerex.storm.ui.model.App;
import com.garmerex.storm.ui.model.property.ImageProperty;
import com.garmerex.storm.ui.model.property.TextProperty;
import com.garmerex.storm.ui.quiz.lib.manager.BadgeManager;
import com.facebook.FacebookSdk;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import net.atomcode.bearing.Bearing;
import net.atomcode.bearing.location.LocationListener;
import net.callumtaylor.asynchttp.AsyncHttpClient;

/**
 * Builds the content, language, UI, quiz and message engines and keeps them in static fields. The
 * getters return null until onCreate has run.
 */
public class MainApplication extends Application {

    private static ContentSettings contentSettings;
    private static UiSettings uiSettings;
    private static LanguageSettings languageSettings;
    private static MessageSettings messageSettings;
    private static QuizSettings quizSettings;
    private static DisplayImageOptions imageOptions;

    private ImageLoaderConfiguration imageLoadConfig;

    public static ContentSettings getContentSettings() {
        return contentSettings;
    }

    public static UiSettings getUiSettings() {
        return uiSettings;
    }

    public static LanguageSettings getLanguageSettings() {
        return languageSettings;
    }

    public static MessageSettings getMessageSettings() {
        return messageSettings;
    }

    public static QuizSettings getQuizSettings() {
        return quizSettings;
    }

    public static DisplayImageOptions getImageOptions() {
        return imageOptions;
    }

    public ImageLoaderConfiguration getImageLoadConfig() {
        return imageLoadConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // If the package info cannot be read, the error is only logged and the rest of startup
        // continues.
        try {
            AsyncHttpClient.userAgent = getUserAgent();
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(MainApplication.class.getSimpleName(), "Failed to set user agent string");
        }

        // Start CrossBorderService
        startService(new Intent(this, CrossBorderService.class));

        Fabric.with(
                new Fabric.Builder(this)
                        .kits(new Answers())
                        .debuggable(false)
                        .build());

        // Initialise Facebook SDK
        FacebookSdk.sdkInitialize(this);

        // Register for exposure to bus events
        BusHelper.getInstance().register(this);

        // Set up parameters for the CONTENT engine
        ContentSettings.Builder contentBuilder = new ContentSettings.Builder(this);

        // Set the application identifier
        contentBuilder.appId("YOUR-APP-ID");

        // Set the location of your content library
        contentBuilder.contentBaseUrl("https://content.example/");

        // Set the version of content which this version of the app should download
        contentBuilder.contentVersion("v1.6");

        // Set the environment to point at
        contentBuilder.contentEnvironment(Environment.LIVE);

        // When the app detects a change in the content library these actions will be carried out
        contentBuilder.updateListener(new UpdateListener() {
            // The app is rebuilt before the language is reloaded, so both come from the newly
            // downloaded content.
            @Override
            public void onUpdateDownloaded() {
                // Reload the app into memory
                loadApp();

                // Reload the language
                LanguageSettings.getInstance().reloadLanguage(MainApplication.this);
            }
        });

        // Build the settings
        contentSettings = contentBuilder.build();

        // Detect the home country if it hasn't been stored yet
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Detection runs only while the stored home country is missing or empty. If the lookup
        // never stores a value, it runs again on the next launch.
        if (TextUtils.isEmpty(preferences.getString("home_country", null))) {
            detectHomeCountry();
        }

        // Retrieve the current value of the Developer Mode setting
        boolean developerModeEnabled = preferences.getBoolean("developer_mode", false);
        // Developer mode switches to the TEST environment and sends the stored token. An empty
        // token is passed as is.
        if (developerModeEnabled) {
            // Get the developer token string. A blank string represents that no token has been supplied
            String developerToken = preferences.getString("developer_token", "");

            // Set the authentication for early access content
            contentSettings.setAuthorizationToken(developerToken);
            contentSettings.setContentEnvironment(Environment.TEST);
        }

        // Set parameters for the LANGUAGE engine
        LanguageSettings.Builder langBuilder = new LanguageSettings.Builder(this);

        // We must reuse the same URI priority handler as LANGUAGE engine needs to parse URIs provided with 'cache://' scheme.
        langBuilder.registerUriResolver("cache", ContentSettings.getInstance().getUriResolvers().get("cache"));

        langBuilder.defaultLanguage(preferences.contains("locale")
                        ? Uri.parse("cache://languages/" + preferences.getString("locale", "").toLowerCase(Locale.US) + ".json")
                        : findAutomaticLanguage()
        );

        // Register a fallback language
        langBuilder.fallbackLanguage(findAutomaticLanguage());

        // The language and UI engines both reuse the content engine's "cache" resolver, so they
        // are set up after the content settings are built.
        languageSettings = langBuilder.build();

        // Set parameters for the UI engine
        UiSettings.Builder uiBuilder = new UiSettings.Builder(this);

        uiBuilder.imageLoaderConfiguration(
                new ImageLoaderConfiguration.Builder(this)
                        .defaultDisplayImageOptions(imageOptions)
        );

        uiBuilder.registerUriResolver("cache", ContentSettings.getInstance().getUriResolvers().get("cache")); // <-- Let UI parser also retrieve resources from content directory

        // Resolver for APP scheme
        uiBuilder.registerUriResolver("app", new NativeResolver(this));

        // Set text processor to pass through language mapper
        uiBuilder.textProcessor(new TextProcessor() {
            LanguageTextProcessor processor = new LanguageTextProcessor();

            @Nullable
            @Override
            public String process(@Nullable TextProperty textProperty) {
                // Text first goes through the base processing, then through the language mapping.
                return processor.process(super.process(textProperty));
            }
        });

        uiBuilder.viewFactory(new LegacyViewFactory());
        uiBuilder.intentFactory(new IntentFactory());

        // Set content size in UI builder
        uiBuilder.contentSize(ContentSize.XLARGE);

        // Register custom view processor for arrays of images
        uiBuilder.registerType(new TypeToken<ArrayList<ImageProperty>>() {}.getType(), new LegacyImageViewProcessor());

        uiSettings = uiBuilder.build();

        // Set parameters for QUIZ engine
        QuizSettings.Builder quizBuilder = new QuizSettings.Builder(uiSettings);
        // The quiz intent factory wraps the UI one, so the UI settings must be built first.
        quizBuilder.intentFactory(new QuizIntentFactory(uiSettings.getIntentFactory()));
        quizSettings = quizBuilder.build();

        // Set parameters for MESSAGE engine
        MessageSettings.Builder messageBuilder = new MessageSettings.Builder(this);

        // Set the google project number for receiving messages
        messageBuilder.projectNumber("YOUR_PROJECT_NUMBER");

        // Set custom listener to receive message payloads
        messageBuilder.messageReceiver(new PushReceiver());

        // loadApp reads from UiSettings, so it has to run after the UI settings are built.
        messageSettings = messageBuilder.build();

        // Load the app into memory
        loadApp();

        // Load settings
        loadSettings();

        // Initialise analytics
        AnalyticsHelper.initialise(this);
    }

    /**
     * Uses the downloaded languages directory when it exists, otherwise the bundled assets.
     * Returns an empty array if the assets cannot be listed.
     */
    public String[] getLanguageList() {
        String languages[] = new String[0];
        if (new File(ContentSettings.getInstance().getStoragePath() + "/languages/").exists()) {
            languages = new File(ContentSettings.getInstance().getStoragePath() + "/languages/").list();
        } else {
            try {
                languages = getAssets().list("languages");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return languages;
    }

    /**
     * Java reports Hebrew, Indonesian and Yiddish under the legacy codes iw, in and ji, so these
     * are mapped to he, id and yi before matching. File names follow region_language.json, so a
     * device language of "en" matches "gbr_en.json". If nothing matches, the first listed file is
     * used; if there are no files at all, gbr_en.json is used.
     */
    public Uri findAutomaticLanguage() {
        String languages[] = getLanguageList();
        String userLanguageCode = getResources().getConfiguration().locale.getLanguage();

        if (userLanguageCode.toLowerCase().contains("iw")) {
            userLanguageCode = userLanguageCode.replace("iw", "he");
        } else if (userLanguageCode.toLowerCase().contains("in")) {
            userLanguageCode = userLanguageCode.replace("in", "id");
        } else if (userLanguageCode.toLowerCase().contains("ji")) {
            userLanguageCode = userLanguageCode.replace("ji", "yi");
        }

        if (languages.length > 0) {
            // Prefer a language file matching the device language
            for (String language : languages) {
                if (language.contains("_" + userLanguageCode + ".json")) {
                    return Uri.parse("cache://languages/" + language);
                }
            }
            // Otherwise use the first available language
            return Uri.parse("cache://languages/" + languages[0]);
        } else {
            return Uri.parse("cache://languages/gbr_en.json");
        }
    }

    @Deprecated
    private Uri findFallbackLanguage() {
        String languages[] = getLanguageList();

        if (languages.length > 0) {
            // Prefer an English language file
            for (String language : languages) {
                if (language.contains("_en.json")) {
                    return Uri.parse("cache://languages/" + language);
                }
            }
            // Otherwise use the first available language
            return Uri.parse("cache://languages/" + languages[0]);
        } else {
            return Uri.parse("cache://languages/gbr_en.json");
        }
    }


    /**
     * Loads the App JSON (if there is one) into the UI module
     */
    private void loadApp() {
        // If app.json does not build into an app, the app already held by UiSettings stays in
        // place and badges are not loaded.
        Uri appUri = Uri.parse("cache://app.json");

        // Build an app
        App app = UiSettings.getInstance().getViewBuilder().buildApp(appUri);

        // If there is an app, force it to load into memory
        if (app != null) {
            UiSettings.getInstance().setApp(app);

            // Badges are loaded only together with a successfully built app.
            BadgeManager.getInstance().loadBadges(Uri.parse("cache://data/badges.json"));
        }
    }

    public boolean isConnectedToWifi() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Returns true while Wi-Fi is still connecting, not only once it is connected.
        return mWifi != null && mWifi.isConnectedOrConnecting();
    }

    public void loadSettings() {
        // With false, defaults are written only for keys that have never been set, so values the
        // user changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        PreferenceManager.getDefaultSharedPreferences(this);
    }

    protected void detectHomeCountry() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // With a ready SIM, the SIM country is stored straight away. Otherwise the device location
        // is resolved to a country asynchronously, and the preference stays empty until that
        // finishes.
        if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String iso2Code = tm.getSimCountryIso();

            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("home_country", iso2Code).apply();
        } else {
            Bearing.with(this)
                    .locate()
                    .listen(new LocationListener() {
                        @Override
                        public void onUpdate(Location location) {
                            if (getApplicationContext() != null) {
                                new ResolveCountryTask(getApplicationContext(), location.getLatitude(), location.getLongitude(), new OnCountryResolverListener() {
                                    @Override
                                    public void onCountryResolved(String iso2Code) {
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("home_country", iso2Code).apply();

                                        AnalyticsHelper.sendEvent("Cross Border", "Registered Home", iso2Code);
                                    }
                                }).execute();
                            }
                        }
                    })
                    .start();
        }
    }

    @SuppressWarnings("ConstantConditions")
    protected String getUserAgent() throws PackageManager.NameNotFoundException {
        // Takes the last dash-separated part of the app id, e.g. "A-B-C" gives "C".
        String[] appIdParts = "YOUR-APP-ID".split("-");
        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        // Removes every "v" from the version name, e.g. "v1.2" becomes "1.2".
        String versionName = pInfo.versionName.replace("v", "");

        // Produces, e.g., "AppC/1.2 (Linux; Build 12; Android 8.0; maker model Build/id)".
        return String.format("App%s/%s (Linux; Build %s; Android %s; %s %s Build/%s)", appIdParts[appIdParts.length - 1], versionName, BuildConfig.VERSION_CODE, Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, Build.ID);
    }
}
