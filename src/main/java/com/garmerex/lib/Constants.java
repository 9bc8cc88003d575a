/*
 * String keys shared across the app: names of stored preferences (rating prompt, access token and
 * its timeout, locale, quiz achievements, cross-border settings, developer mode, last detected
 * country), two path fragments ending in a slash, and one intent extra name.
 */
package com.garmerex.lib;

public class Constants {

	/**
	 * Preferences managed by app
	 */
	public static final String PREFERENCE_RATE_THIS_APP_COUNTER = "rate_this_app";
	public static final String PREFERENCE_DONT_RATE = "dont_rate_this_app";

	public static final String CACHE_FILES = "files/";
	public static final String API_PUSH = "push/token/";
	public static final String PREFS_TOKEN = "access_token";
	public static final String PREFS_TOKEN_TIMEOUT = "token_timeout";
	public static final String PREFS_LOCALE = "locale";
	public static final String PREFS_LOCALE_STRING = "locale_string";
	public static final String PREFS_QUIZ = "quiz_achievements";

	public static final String PREFS_CROSS_BORDER_ENABLED = "cross_border_enabled";
	public static final String PREFS_CROSS_BORDER_HOME_COUNTRY = "home_country";

	/**
	 * Preferences for the app
	 */
	public static final String PREFS_IN_DEVELOPER_MODE = "in_developer_mode";
	public static final String PREFS_LAST_DETECTED_COUNTRY = "last_country";

	public static final String EXTRA_EDIT_LANGUAGE = "edit_language";
}
