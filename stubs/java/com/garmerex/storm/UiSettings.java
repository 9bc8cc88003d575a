// Stand-in for Storm's UI engine: Gson models named by the view factory, read through the URI resolvers.
package com.garmerex.storm;

import android.content.Context;
import android.net.Uri;

import com.garmerex.storm.ui.data.ContentSize;
import com.garmerex.storm.ui.lib.factory.IntentFactory;
import com.garmerex.storm.ui.lib.factory.ViewFactory;
import com.garmerex.storm.ui.lib.processor.TextProcessor;
import com.garmerex.storm.ui.model.App;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.page.Page;
import com.garmerex.storm.util.lib.resolver.Resolver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class UiSettings {

    private static UiSettings instance;

    private final Context context;
    private final HashMap<String, Resolver> uriResolvers = new HashMap<>();
    private final GsonBuilder gsonBuilder = new GsonBuilder();
    private Gson gson;
    private TextProcessor textProcessor = new TextProcessor();
    private ViewFactory viewFactory = new ViewFactory();
    private IntentFactory intentFactory = new IntentFactory();
    private App app;

    private UiSettings(Context context) {
        this.context = context;
    }

    public static UiSettings getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public HashMap<String, Resolver> getUriResolvers() {
        return uriResolvers;
    }

    public ViewBuilder getViewBuilder() {
        return new ViewBuilder();
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public TextProcessor getTextProcessor() {
        return textProcessor;
    }

    public IntentFactory getIntentFactory() {
        return intentFactory;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    public class ViewBuilder {

        public App buildApp(Uri uri) {
            return build(uri, App.class);
        }

        public Page buildPage(Uri uri) {
            return build(uri, Page.class);
        }

        public <T> T build(Uri uri, Class<T> type) {
            Resolver resolver = uriResolvers.get(uri.getScheme());
            return resolver == null ? null : resolver.<T>readJson(uri, gson, type);
        }
    }

    private class ModelAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            if (!Model.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    gson.getDelegateAdapter(ModelAdapterFactory.this, type).write(out, value);
                }

                @Override
                @SuppressWarnings("unchecked")
                public T read(JsonReader in) throws IOException {
                    JsonElement json = JsonParser.parseReader(in);
                    if (!json.isJsonObject()) {
                        return null;
                    }
                    JsonObject object = json.getAsJsonObject();
                    Class<?> model = object.has("class") ? viewFactory.getModelForView(object.get("class").getAsString()) : null;
                    Class<?> target = model != null && type.getRawType().isAssignableFrom(model) ? model : type.getRawType();
                    return (T) gson.getDelegateAdapter(ModelAdapterFactory.this, TypeToken.get(target)).fromJsonTree(object);
                }
            };
        }
    }

    public static class Builder {

        private final UiSettings settings;
        private ImageLoaderConfiguration.Builder imageLoaderConfiguration;

        public Builder(Context context) {
            settings = new UiSettings(context);
        }

        public Builder imageLoaderConfiguration(ImageLoaderConfiguration.Builder configuration) {
            imageLoaderConfiguration = configuration;
            return this;
        }

        public Builder registerUriResolver(String scheme, Resolver resolver) {
            settings.uriResolvers.put(scheme, resolver);
            return this;
        }

        public Builder textProcessor(TextProcessor textProcessor) {
            settings.textProcessor = textProcessor;
            return this;
        }

        public Builder viewFactory(ViewFactory viewFactory) {
            settings.viewFactory = viewFactory;
            return this;
        }

        public Builder intentFactory(IntentFactory intentFactory) {
            settings.intentFactory = intentFactory;
            return this;
        }

        public Builder contentSize(ContentSize contentSize) {
            return this;
        }

        public Builder registerType(Type type, Object typeAdapter) {
            settings.gsonBuilder.registerTypeAdapter(type, typeAdapter);
            return this;
        }

        public UiSettings build() {
            settings.gson = settings.gsonBuilder.registerTypeAdapterFactory(settings.new ModelAdapterFactory()).create();
            if (imageLoaderConfiguration != null) {
                ImageLoader.getInstance().init(imageLoaderConfiguration.build());
            }
            instance = settings;
            return settings;
        }
    }
}
