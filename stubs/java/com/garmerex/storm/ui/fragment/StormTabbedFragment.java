// Stand-in for Storm's tabbed fragment: a toolbar, a tab indicator and a pager for a tabbed collection.
package com.garmerex.storm.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerex.storm.R;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.lib.adapter.StormPageAdapter;
import com.garmerex.storm.ui.model.page.TabbedPageCollection;
import com.garmerex.storm.ui.view.TabIndicator;

public abstract class StormTabbedFragment extends Fragment {

    protected ViewPager viewPager;
    protected StormPageAdapter pageAdapter;
    protected TabIndicator indicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.storm_tabbed, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (TabIndicator) view.findViewById(R.id.indicator);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Uri uri = Uri.parse(getArguments().getString("stormui.uri"));
        loadPages(UiSettings.getInstance().getViewBuilder().build(uri, TabbedPageCollection.class));
    }

    protected abstract void loadPages(TabbedPageCollection collection);
}
