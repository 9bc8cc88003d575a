/*
 * Lists countries in a RecyclerView as one plain TextView row each, showing the country name run
 * through the shared text processor, and passes taps to the listener given at construction. The
 * fast-scroll sections are rebuilt on every call from the upper-cased first letter of each
 * processed name, in list order, so they only group neatly when the list is sorted by that name.
 */
package com.garmerex.gdpc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garmerex.lib.listener.OnCountryListItemSelectedListener;
import com.garmerex.model.Country;
import com.garmerex.storm.UiSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row per country with its localised name; the names' first letters are the sections
 */
public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    private final OnCountryListItemSelectedListener mListener;
    /**
     * Starts empty so the count and section methods work before setCountries; setCountries keeps
     * the caller's list itself rather than a copy.
     */
    private List<Country> mCountries = new ArrayList<>();

    public CountryListAdapter(OnCountryListItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCountries(List<Country> countries) {
        mCountries = countries;
        notifyDataSetChanged();
    }

    /**
     * Copies the list first, so later changes to the caller's list don't reach the adapter, then
     * refreshes every row.
     */
    public void animateTo(List<Country> countries) {
        setCountries(new ArrayList<>(countries));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Country country = mCountries.get(position);
        ((TextView) holder.itemView).setText(getName(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCountrySelected(country);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < mCountries.size(); i++) {
            // Each letter is added once, on first sight, so names Albania, Algeria, Benin give
            // sections A and B.
            if (!sections.contains(getSection(i))) {
                sections.add(getSection(i));
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The section array is rebuilt on each call, and an index outside it throws
        // ArrayIndexOutOfBoundsException.
        Object section = getSections()[sectionIndex];
        for (int i = 0; i < mCountries.size(); i++) {
            if (getSection(i).equals(section)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // In the example above, Benin at position 2 maps to section index 1.
        return Arrays.asList(getSections()).indexOf(getSection(position));
    }

    private String getName(int position) {
        return UiSettings.getInstance().getTextProcessor().process(mCountries.get(position).getCountry());
    }

    private String getSection(int position) {
        // A name that processes to an empty string makes substring throw
        // StringIndexOutOfBoundsException.
        return getName(position).substring(0, 1).toUpperCase();
    }
}
