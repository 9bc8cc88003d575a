// Stand-in for Storm's URI resolver: maps a URI and opens its file.
package com.garmerex.storm.util.lib.resolver;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public abstract class Resolver {

    public abstract Uri resolveUri(Uri uri);

    public abstract InputStream resolveFile(Uri uri);

    public <T> T readJson(Uri uri, Gson gson, Type type) {
        InputStream stream = resolveFile(uri);
        if (stream == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            return null;
        }
    }
}
