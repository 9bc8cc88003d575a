// Stand-in for Storm's language engine: flat key-to-text files, a default and a fallback.
package com.garmerex.storm;

import android.content.Context;
import android.net.Uri;

import com.garmerex.storm.util.lib.resolver.Resolver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class LanguageSettings {

    private static LanguageSettings instance;

    private final HashMap<String, Resolver> uriResolvers = new HashMap<>();
    private Uri defaultLanguageUri, fallbackLanguageUri;
    private Map<String, String> defaultLanguage, fallbackLanguage;

    public static LanguageSettings getInstance() {
        return instance;
    }

    public void setDefaultLanguage(Uri defaultLanguageUri) {
        this.defaultLanguageUri = defaultLanguageUri;
    }

    public void reloadLanguage(Context context) {
        defaultLanguage = load(defaultLanguageUri);
        fallbackLanguage = load(fallbackLanguageUri);
    }

    public String getValue(String key) {
        String value = defaultLanguage.get(key);
        return value != null ? value : fallbackLanguage.get(key);
    }

    private Map<String, String> load(Uri uri) {
        Resolver resolver = uri == null ? null : uriResolvers.get(uri.getScheme());
        Map<String, String> language = resolver == null ? null
                : resolver.<Map<String, String>>readJson(uri, new Gson(), new TypeToken<Map<String, String>>() {}.getType());
        return language != null ? language : new HashMap<String, String>();
    }

    public static class Builder {

        private final Context context;
        private final LanguageSettings settings = new LanguageSettings();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder registerUriResolver(String scheme, Resolver resolver) {
            settings.uriResolvers.put(scheme, resolver);
            return this;
        }

        public Builder defaultLanguage(Uri uri) {
            settings.defaultLanguageUri = uri;
            return this;
        }

        public Builder fallbackLanguage(Uri uri) {
            settings.fallbackLanguageUri = uri;
            return this;
        }

        public LanguageSettings build() {
            settings.reloadLanguage(context);
            instance = settings;
            return settings;
        }
    }
}
