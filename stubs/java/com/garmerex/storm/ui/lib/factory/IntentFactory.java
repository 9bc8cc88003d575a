// Stand-in for Storm's intent factory: web links open in the browser, cache pages by their type.
package com.garmerex.storm.ui.lib.factory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.fragment.StormFragment;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;
import com.garmerex.storm.ui.model.page.Page;

public class IntentFactory {

    public Intent getIntentForPage(Context context, Page page) {
        return null;
    }

    public Intent getIntentForPageUri(Context context, Uri pageUri) {
        if ("http".equals(pageUri.getScheme()) || "https".equals(pageUri.getScheme())) {
            return new Intent(Intent.ACTION_VIEW, pageUri);
        }
        Page page = UiSettings.getInstance().getViewBuilder().buildPage(pageUri);
        return page == null ? null : getIntentForPage(context, page);
    }

    public Intent getIntentForPageDescriptor(Context context, PageDescriptor pageDescriptor) {
        return null;
    }

    public FragmentIntent getFragmentIntentForPageUri(Uri pageUri) {
        return null;
    }

    public FragmentIntent getFragmentIntentForPageDescriptor(PageDescriptor pageDescriptor) {
        Class<? extends Model> model = UiSettings.getInstance().getViewFactory().getModelForView(pageDescriptor.getType());
        if (model == null || !Page.class.isAssignableFrom(model)) {
            return null;
        }
        Bundle arguments = new Bundle();
        arguments.putString("stormui.uri", pageDescriptor.getSrc());
        return new FragmentIntent(StormFragment.class, null, arguments);
    }
}
