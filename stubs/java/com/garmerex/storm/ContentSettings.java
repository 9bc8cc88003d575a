// Stand-in for Storm's content engine: cache:// reads the storage path, else the bundled assets.
package com.garmerex.storm;

import android.content.Context;
import android.net.Uri;

import com.garmerex.storm.content.lib.Environment;
import com.garmerex.storm.content.lib.listener.UpdateListener;
import com.garmerex.storm.content.model.Manifest;
import com.garmerex.storm.util.lib.resolver.Resolver;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ContentSettings {

    private static ContentSettings instance;

    private final Context context;
    private final HashMap<String, Resolver> uriResolvers = new HashMap<>();
    private Environment contentEnvironment;
    private String authorizationToken;
    private UpdateListener updateListener;

    private ContentSettings(Context context) {
        this.context = context;
        uriResolvers.put("cache", new Resolver() {
            @Override
            public Uri resolveUri(Uri uri) {
                return uri;
            }

            @Override
            public InputStream resolveFile(Uri uri) {
                String path = uri.getHost() + uri.getPath();
                File file = new File(getStoragePath(), path);
                try {
                    return file.exists() ? new FileInputStream(file) : ContentSettings.this.context.getAssets().open(path);
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    public static ContentSettings getInstance() {
        return instance;
    }

    public HashMap<String, Resolver> getUriResolvers() {
        return uriResolvers;
    }

    public String getStoragePath() {
        return context.getFilesDir().getAbsolutePath();
    }

    public Environment getContentEnvironment() {
        return contentEnvironment;
    }

    public void setContentEnvironment(Environment contentEnvironment) {
        this.contentEnvironment = contentEnvironment;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public BundleBuilder getBundleBuilder() {
        return new BundleBuilder();
    }

    public class BundleBuilder {

        public Manifest buildManifest(Uri uri) {
            return uriResolvers.get(uri.getScheme()).readJson(uri, new Gson(), Manifest.class);
        }
    }

    public static class Builder {

        private final ContentSettings settings;

        public Builder(Context context) {
            settings = new ContentSettings(context);
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder contentBaseUrl(String contentBaseUrl) {
            return this;
        }

        public Builder contentVersion(String contentVersion) {
            return this;
        }

        public Builder contentEnvironment(Environment environment) {
            settings.contentEnvironment = environment;
            return this;
        }

        public Builder updateListener(UpdateListener updateListener) {
            settings.updateListener = updateListener;
            return this;
        }

        public ContentSettings build() {
            instance = settings;
            return settings;
        }
    }
}
