/*
 * Tabbed landing screen that uses its own toolbar as the support action bar and always makes the
 * first tab a LandingFragment. onCreateView finds the toolbar views in the layout built by the
 * parent class. onActivityCreated installs the toolbar and tints it in developer mode. loadPages
 * turns each page descriptor into a fragment package for a new pager adapter. getViewPager lets
 * child fragments such as LandingFragment switch tabs.
 */
package com.garmerex.gdpc.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmerex.gdpc.fa.R;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.data.FragmentPackage;
import com.garmerex.storm.ui.fragment.StormTabbedFragment;
import com.garmerex.storm.ui.lib.adapter.StormPageAdapter;
import com.garmerex.storm.ui.model.descriptor.TabbedPageDescriptor;
import com.garmerex.storm.ui.model.page.TabbedPageCollection;

import java.util.ArrayList;
import java.util.List;

public class LandingTabbedFragment extends StormTabbedFragment {

    private View toolbarContainer;
    private Toolbar toolbar;


    /**
     * Retrieve the toolbar
     *
     * @return the toolbar
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Retrieve the toolbar container
     *
     * @return the toolbar container
     */
    public View getToolbarContainer() {
        return toolbarContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Both views come from the layout inflated by the superclass, so that layout must contain
        // these ids.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbarContainer = view.findViewById(R.id.toolbar_container);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setSupportActionBar below needs an AppCompatActivity host; the cast throws otherwise.
        super.onActivityCreated(savedInstanceState);

        //Replace action bar for compat
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        //Set toolbar theme
        setTheme();
    }

    /**
     * Retrieve the internal viewpager
     *
     * @return internal viewpager
     */
    public ViewPager getViewPager() {
        // Returns the inherited pager field, which loadPages gives its adapter.
        return viewPager;
    }


    @Override
    protected void loadPages(TabbedPageCollection collection) {
        // A fresh adapter on each load; it uses the child fragment manager because the tab
        // fragments are nested inside this fragment.
        pageAdapter = new StormPageAdapter(getActivity(), getChildFragmentManager());

        //Convert pages to fragment pages in a default adapter
        ArrayList<FragmentPackage> fragmentPages = new ArrayList<FragmentPackage>();
        // A collection with null pages leaves the adapter with no tabs.
        if(collection.getPages() != null) {
            List<TabbedPageDescriptor> pages = collection.getPages();
            for (int index = 0, pagesSize = pages.size(); index < pagesSize; index++) {
                TabbedPageDescriptor tabbedPageDescriptor = pages.get(index);
                // A null intent means no fragment is available for this descriptor, so the tab is
                // skipped.
                FragmentIntent fragmentIntent = UiSettings.getInstance().getIntentFactory().getFragmentIntentForPageDescriptor(tabbedPageDescriptor);

                //Only add page if fragment is available
                if (fragmentIntent != null) {
                    //Override fragment
                    if (index == 0) {
                        // The index counts descriptors, not added tabs, so if the first descriptor
                        // has no fragment, no tab becomes a LandingFragment.
                        fragmentIntent.setFragment(LandingFragment.class);
                    }

                    FragmentPackage fragmentPackage = new FragmentPackage(fragmentIntent, tabbedPageDescriptor);
                    fragmentPages.add(fragmentPackage);
                }
            }
        }

        // The pages are set before the adapter goes on the pager, and the indicator is bound last,
        // so it sees the full set of tabs.
        pageAdapter.setPages(fragmentPages);

        viewPager.setAdapter(pageAdapter);

        indicator.setViewPager(viewPager);
    }

    public void setTheme() {
        // Developer mode defaults to false when the preference has never been written.
        boolean developerMode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("developer_mode", false);

        // Add developer mode indicator
        if (developerMode) {
            // Only developer mode changes the background; otherwise the toolbar keeps its layout
            // background.
            toolbar.setBackgroundResource(R.drawable.ab_solid_developer);
        }
    }
}
