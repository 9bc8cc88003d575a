/*
 * A Storm list page fragment with cross-border and toolbar behaviour added. When cross-border mode
 * is on and the user is away from home, it swaps the page's leading spotlight for a country
 * spotlight item. Inside a LandingTabbedFragment it pads the list under the parent's toolbar and
 * slides that toolbar out and back as the list scrolls. It stays registered on the Otto bus from
 * onActivityCreated until onDestroyView. Through the bus, a country spotlight click opens
 * CrossBorderActivity and an earned badge refreshes the list.
 */
package com.garmerex.gdpc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.garmerex.gdpc.CrossBorderActivity;
import com.garmerex.lib.HidingScrollListener;
import com.garmerex.lib.event.BadgeAchievedEvent;
import com.garmerex.lib.event.EmergencyCountryInfoClickedEvent;
import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.lib.helper.BusHelper;
import com.garmerex.lib.helper.CrossBorderHelper;
import com.garmerex.model.Country;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.fragment.StormFragment;
import com.garmerex.storm.ui.model.list.List;
import com.garmerex.storm.ui.model.list.ListItem;
import com.garmerex.storm.ui.model.list.SpotlightListItem;
import com.garmerex.storm.ui.model.page.ListPage;
import com.garmerex.view.CountrySpotlightListItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class CustomStormFragment extends StormFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration must come before anything can post events for this fragment; it is balanced
        // by the unregister in onDestroyView.
        BusHelper.getInstance().register(this);

        //Replace spotlights with cross border content item
        replaceSpotlightWithCrossBorder();

        // The toolbar handling only applies when the parent fragment is a LandingTabbedFragment.
        // In any other host both toolbar fields stay null and no scroll listener is added.
        if(getParentFragment() instanceof LandingTabbedFragment) {

            mToolbar = ((LandingTabbedFragment) getParentFragment()).getToolbar();
            mToolbarContainer = ((LandingTabbedFragment) getParentFragment()).getToolbarContainer();

            if (mToolbar != null) {
                int height = 0;
                TypedValue tv = new TypedValue();
                // If the theme does not resolve actionBarSize, height stays 0 and the list gets no
                // top padding.
                if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    height = TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());
                }

                // The top padding equal to the action bar height keeps the first row clear of the
                // parent's toolbar. Disabling clipToPadding lets rows scroll up through that
                // padded area.
                getListView().setPadding(0, height, 0, 0);
                getListView().setClipToPadding(false);

                getListView().addOnScrollListener(new HidingScrollListener(getActivity()) {

                    @Override
                    public void onMoved(int distance) {
                        // While the list scrolls, the toolbar container moves up by the distance
                        // reported by HidingScrollListener.
                        mToolbarContainer.setTranslationY(-distance);
                    }

                    @Override
                    public void onShow() {
                        // Slides the toolbar back to its resting position, decelerating as it
                        // arrives.
                        mToolbarContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
                    }

                    @Override
                    public void onHide() {
                        mToolbarContainer.animate().translationY(-mToolbarHeight).setInterpolator(new AccelerateInterpolator(2)).start();
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Any failure below is printed and ignored, for example an activity that is not an
        // ActionBarActivity, or a null activity or action bar.
        try{

            // Only a fragment that is visible and whose page has a title reports a page view and
            // sets the action bar title.
            if(getUserVisibleHint() && getPage() != null && getPage().getTitle() != null) {
                AnalyticsHelper.sendPage(
                        UiSettings.getInstance().getTextProcessor().process(
                                getPage().getTitle()
                        )
                );

                ((ActionBarActivity) getActivity()).
                        getSupportActionBar().setTitle(
                                UiSettings.getInstance().getTextProcessor().process(
                                        getPage().getTitle()
                                )
                        );
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    private void replaceSpotlightWithCrossBorder() {

        //If cross border is enabled and selected country is not home country
        if(CrossBorderHelper.isEnabled(getActivity()) && !CrossBorderHelper.isInHomeCountry(getActivity())) {

            // An empty code leaves the page's original spotlight in place.
            final String countryCode = CrossBorderHelper.getCurrentCountryCode(getContext());

            if(!TextUtils.isEmpty(countryCode)) {

                Country country = CrossBorderHelper.getCountry(getActivity(), countryCode);

                if(country != null) {

                    //Get the current list of items the page contains
                    ArrayList<ListItem> items = new ArrayList<>(((ListPage) getPage()).getChildren());

                    //Ensure the first item is a spotlight, or contains at least one spotlight
                    if(
                            items.get(0) instanceof SpotlightListItem
                            ||
                            (
                                    items.get(0) instanceof List &&
                                            ((List) items.get(0)).getChildren().get(0) instanceof SpotlightListItem
                            )
                    ) {

                        //Create instance of the new cross border list item
                        CountrySpotlightListItem newSpotlight = new CountrySpotlightListItem(country);

                        //Remove the spotlight and insert the new list item
                        if(items.get(0) instanceof SpotlightListItem) {

                            items.remove(0);
                            items.add(0, newSpotlight);
                        }
                        else if(
                                items.get(0) instanceof List &&
                                        ((List) items.get(0)).getChildren().get(0) instanceof SpotlightListItem
                        ) {

                            ((List) items.get(0)).getChildren().remove(0);
                            ((List) items.get(0)).getChildren().add(0, newSpotlight);
                        }

                        ((ListPage) getPage()).setChildren(items);

                        //Notify data set changed in list adapter
                        getAdapter().setItems(((ListPage) getPage()).getChildren());
                        getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onActivityCreated, so the bus stops calling this fragment
        // once its view is gone.
        BusHelper.getInstance().unregister(this);
    }

    /**
     * Called by the bus when an EmergencyCountryInfoClickedEvent is posted; it opens the
     * cross-border activity.
     */
    @Subscribe
    public void onBorderCrossSpotlightClick(EmergencyCountryInfoClickedEvent event) {

        Intent intent = new Intent(getActivity(), CrossBorderActivity.class);
        startActivity(intent);
    }

    /**
     * CustomStormQuizWinFragment posts BadgeAchievedEvent, and a full refresh lets the rows redraw
     * with the new badge.
     */
    @Subscribe
    public void onBadgeAchieved(BadgeAchievedEvent event) {
        getAdapter().notifyDataSetChanged();
    }

    /**
     * mToolbar and mToolbarContainer are taken from the parent LandingTabbedFragment. The
     * container is the view the scroll listener translates.
     */
    private View mToolbar;
    private View mToolbarContainer;
}
