/*
 * Shows an alphabetically sorted, searchable list of countries and opens the cross-border screen
 * for the country the user taps. onCreateView finds the views, then onActivityCreated wires the
 * fast scroller, adapter and layout manager, loads the countries, sorts them and gives the adapter
 * a copy. The search view in the options menu sends each text change to onQueryTextChange, which
 * filters mAllCountries and animates the adapter to the result. An empty query restores the full
 * list, and selecting a row logs an analytics event and starts CrossBorderActivity with the
 * country code.
 */
package com.garmerex.gdpc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garmerex.gdpc.CrossBorderActivity;
import com.garmerex.gdpc.adapter.CountryListAdapter;
import com.garmerex.gdpc.fa.R;
import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.lib.helper.CrossBorderHelper;
import com.garmerex.lib.listener.OnCountryListItemSelectedListener;
import com.garmerex.model.Country;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class EmergencyCountryListFragment extends Fragment implements OnCountryListItemSelectedListener, SearchView.OnQueryTextListener {

    private RecyclerView mList;
    private VerticalRecyclerViewFastScroller mScroller;
    private SectionTitleIndicator mSectionIndicator;
    private CountryListAdapter mAdapter;
    /**
     * Full sorted list used as the source for every filter pass; it is null when loading returns
     * null, and the adapter is then never given countries.
     */
    private List<Country> mAllCountries;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cross_border_list, container, false);

        mList = (RecyclerView) view.findViewById(R.id.list);
        mScroller = (VerticalRecyclerViewFastScroller) view.findViewById(R.id.fast_scroller);
        mSectionIndicator = (SectionTitleIndicator) view.findViewById(R.id.section_indicator);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The scroller must know the list before its scroll listener and section indicator are
        // hooked up below.
        mScroller.setRecyclerView(mList);

        mAdapter = new CountryListAdapter(this);
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAllCountries = CrossBorderHelper.getAllCountries(getActivity());
        // Sorting, filling the adapter and wiring the scroll listener are skipped for a null or
        // empty list, which leaves an empty list with no section indicator.
        if (mAllCountries != null && mAllCountries.size() > 0) {

            // Compares names after the text processor, the same form filter matches against;
            // String.compareTo is case-sensitive, so a name starting with "a" sorts after one
            // starting with "Z".
            Collections.sort(mAllCountries, new Comparator<Country>() {
                @Override
                public int compare(Country lhs, Country rhs) {
                    String rhsName = UiSettings.getInstance().getTextProcessor().process(rhs.getCountry());
                    String lhsName = UiSettings.getInstance().getTextProcessor().process(lhs.getCountry());
                    return lhsName.compareTo(rhsName);
                }
            });

            // The adapter gets its own ArrayList, so its list and mAllCountries are separate list
            // objects.
            mAdapter.setCountries(new ArrayList<>(mAllCountries));

            mList.addOnScrollListener(mScroller.getOnScrollListener());
            mScroller.setSectionIndicator(mSectionIndicator);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates only into an empty menu, so a menu that already holds items gets no second
        // search item.
        if (menu.size() == 0) {
            inflater.inflate(R.menu.list_search, menu);
            MenuItem item = menu.findItem(R.id.action_search);
            item.setTitle(LocalisationHelper.localise("_SEARCH_TITLE"));
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            // This fragment receives every text change, which drives filtering.
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void onCountrySelected(Country country) {
        AnalyticsHelper.sendEvent("Cross Border", "Selected Country from List", country.getCode());
        Intent intent = new Intent(getActivity(), CrossBorderActivity.class);
        intent.putExtra("country_code", country.getCode());
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Returning true with no list means typing does nothing when countries could not be
        // loaded.
        if (mAllCountries == null) {
            return true;
        }
        if (TextUtils.isEmpty(query)) {
            // Clearing the query animates back to the whole sorted list without scrolling.
            mAdapter.animateTo(mAllCountries);
        } else {
            // Filter the list based on the search query
            List<Country> filteredModelList = filter(query);
            // Animate any changes to the list away from their default state
            mAdapter.animateTo(filteredModelList);
            // Scroll to top of list when the list is changed
            mList.scrollToPosition(0);
        }
        return true;
    }

    /**
     * Builds a new list of the countries whose processed, lowercased name contains any
     * space-separated term of the query, keeping the sorted order. For "united k" the terms are
     * "united" and "k", so both "United States" and "Kenya" are kept.
     */
    protected List<Country> filter(String query) {
        List<Country> filteredCountries = new ArrayList<>();

        // Filter country names based on search query
        for (Country country : mAllCountries) {
            String countryName = UiSettings.getInstance().getTextProcessor().process(country.getCountry()).toLowerCase();

            // A name that processes to empty is never matched.
            if (!TextUtils.isEmpty(countryName)) {
                // split search query into several parts by spaces so we can do a multiple-term search i.e. " united k"
                String[] queries = query.split(" ");
                for (String s : queries) {
                    if (countryName.toLowerCase().contains(s.toLowerCase())) {
                        filteredCountries.add(country);
                        // Stopping at the first matching term adds each country at most once, even
                        // when several terms match it.
                        break;
                    }
                }
            }
        }

        return filteredCountries;
    }
}
