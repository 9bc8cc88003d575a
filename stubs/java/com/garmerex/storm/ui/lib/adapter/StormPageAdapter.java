// Stand-in for Storm's page adapter: a fragment for each page package.
package com.garmerex.storm.ui.lib.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;

import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.data.FragmentPackage;

import java.util.ArrayList;
import java.util.List;

public class StormPageAdapter extends FragmentPagerAdapter {

    private final Context context;
    private List<FragmentPackage> pages = new ArrayList<>();

    public StormPageAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    public List<FragmentPackage> getPages() {
        return pages;
    }

    public void setPages(List<FragmentPackage> pages) {
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentIntent fragmentIntent = pages.get(position).getFragmentIntent();
        return Fragment.instantiate(context, fragmentIntent.getFragment().getName(), fragmentIntent.getArguments());
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
