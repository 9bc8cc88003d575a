/*
 * Renders the country spotlight as a single TextView: the processed country name fills the
 * COUNTRYNAME slot of the localised _CROSSBORDERS_SPOTLIGHT string, and a tap posts an
 * EmergencyCountryInfoClickedEvent on the shared bus for whichever subscriber handles it.
 */
package com.garmerex.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.lib.event.EmergencyCountryInfoClickedEvent;
import com.garmerex.lib.helper.BusHelper;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;
import com.garmerex.view.CountrySpotlightListItem;

public class CountrySpotlightItemViewHolder extends ViewHolder<CountrySpotlightListItem> {

    public CountrySpotlightItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void populateView(CountrySpotlightListItem item) {
        String countryName = UiSettings.getInstance().getTextProcessor().process(item.getCountryName());
        ((TextView) itemView).setText(LocalisationHelper.localise("_CROSSBORDERS_SPOTLIGHT", new Mapping("COUNTRYNAME", countryName)));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new event carrying no data is posted per tap, so subscribers only learn that
                // the spotlight was tapped.
                BusHelper.getInstance().post(new EmergencyCountryInfoClickedEvent());
            }
        });
    }

    public static class Factory implements ViewHolderFactory {

        @Override
        public ViewHolder createViewHolder(ViewGroup parent) {
            // This plain TextView is what populateView casts itemView to.
            return new CountrySpotlightItemViewHolder(new TextView(parent.getContext()));
        }
    }
}
