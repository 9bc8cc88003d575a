package com.garmerex.lib.resolver;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.util.lib.resolver.Resolver;

import java.io.InputStream;

public class NativeResolver extends Resolver
{
    /**
     * Context, used to obtain native resources.
     */
    private Context context;

    public NativeResolver(Context context)
    {
        this.context = context;
    }

    @Override
    @Nullable
    public Uri resolveUri(Uri uri)
    {
        if("app".equalsIgnoreCase(uri.getScheme()) && "native".equalsIgnoreCase(uri.getHost()))
        {
            String fileName = uri.getLastPathSegment();

            /**
             * Map the native name to a drawable resource uri
             */
            if("learn".equalsIgnoreCase(fileName))
            {
                uri = Uri.parse("drawable://" + R.drawable.ic_learn);
            }
            else if("prepare".equalsIgnoreCase(fileName))
            {
                uri = Uri.parse("drawable://" + R.drawable.ic_prep);
            }
            else if("emergency".equalsIgnoreCase(fileName))
            {
                uri = Uri.parse("drawable://" + R.drawable.ic_emergency);
            }
            else if("test".equalsIgnoreCase(fileName))
            {
                uri = Uri.parse("drawable://" + R.drawable.ic_tests);
            }
        }

        return uri;
    }

    @Nullable
    @Override
    public InputStream resolveFile(Uri uri)
    {
        if("app".equalsIgnoreCase(uri.getScheme()) && "native".equalsIgnoreCase(uri.getHost()))
        {
            String fileName = uri.getLastPathSegment();

            if("learn".equalsIgnoreCase(fileName))
            {
                return context.getResources().openRawResource(R.drawable.ic_learn);
            }
            if("prepare".equalsIgnoreCase(fileName))
            {
                return context.getResources().openRawResource(R.drawable.ic_prep);
            }
            if("emergency".equalsIgnoreCase(fileName))
            {
                return context.getResources().openRawResource(R.drawable.ic_emergency);
            }
            if("test".equalsIgnoreCase(fileName))
            {
                return context.getResources().openRawResource(R.drawable.ic_tests);
            }
        }

        // Null means this resolver has no stream for the URI, which covers non-native URIs and
        // unknown names alike.
        return null;
    }
}
