/*
 * Puts at most one dismissible tip card at the top of the landing list page, choosing it from
 * stored preference keys. onActivityCreated sets the action bar title from the page and calls
 * addCards. addCards shows the emergency card until its key is stored, and only then the language
 * card when the cached manifest lists more than one language. Dismissing a card stores its key,
 * removes the card from the page children, refreshes the adapter and calls addCards again, so the
 * next card, if any, appears. The page's children list is shared between the page model and the
 * adapter and is replaced with a new list whenever a card is inserted.
 */
package com.garmerex.gdpc.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garmerex.gdpc.SettingsActivity;
import com.garmerex.gdpc.fa.R;
import com.garmerex.lib.Views;
import com.garmerex.storm.ContentSettings;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.content.model.Manifest;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.model.list.ListItem;
import com.garmerex.storm.ui.model.page.ListPage;
import com.garmerex.view.Card;

import java.util.ArrayList;

@Views.Injectable
public class LandingFragment extends CustomStormFragment {

    /**
     * Keeps the exact card object shown so its listeners can remove that instance from the page
     * children.
     */
    private Card emergency;
    private Card language;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast and action bar calls are in a try block, so a host that is not an
        // ActionBarActivity or has no support action bar only logs a stack trace, and addCards
        // still runs.
        try {
            ActionBarActivity activity = (ActionBarActivity) getActivity();
            activity.getSupportActionBar().setTitle(UiSettings.getInstance().getTextProcessor().process(getPage().getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        addCards();
    }

    private void addCards() {
        // Get cards already added
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Built from the cached manifest; it may be null, which the language card check allows
        // for.
        Manifest manifest = ContentSettings.getInstance().getBundleBuilder().buildManifest(Uri.parse("cache://manifest.json"));

        // Add emergency tooltip
        if (!prefs.contains("emergency_card")) {
            // Only the presence of the "emergency_card" key matters, not its value; the else-if
            // means the language card cannot appear until this card has been dismissed.
            emergency = new Card();
            emergency.setId("emergency_card");
            emergency.setTitle("_EMERGENCY_TOOLTIP_TITLE");
            emergency.setMessage("_EMERGENCY_TOOLTIP_MESSAGE");
            emergency.setImageRes(R.drawable.emergency_card);
            emergency.setPositiveActionText("_EMERGENCY_TOOLTIP_ACTION");
            emergency.setNegativeActionText("_EMERGENCY_TOOLTIP_DISMISS");
            // Accepting first runs the negative listener to store the key and remove the card,
            // then switches the parent's pager to tab index 2; the parent must be a
            // LandingTabbedFragment or the cast throws.
            emergency.setOnPositiveActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss
                    emergency.getOnNegativeActionClickListener().onClick(v);

                    ((LandingTabbedFragment)getParentFragment()).getViewPager().setCurrentItem(2);
                }
            });
            emergency.setOnNegativeActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // apply updates the in-memory preferences at once, so the addCards call below
                    // already sees the key.
                    prefs.edit().putBoolean("emergency_card", true).apply();

                    ((ListPage)getPage()).getChildren().remove(emergency);
                    getAdapter().setItems(getPage().getChildren());
                    getAdapter().notifyDataSetChanged();

                    // Reset the layout manager so the remaining cards are laid out again
                    getListView().setLayoutManager(new LinearLayoutManager(getActivity()));

                    // With "emergency_card" now stored, this call moves on to the language card
                    // check.
                    addCards();
                }
            });

            // Copies the children into a new list with the card at index 0 and sets it back, so
            // the card is shown first and the page holds the new list.
            ArrayList<ListItem> items = new ArrayList<>(((ListPage) getPage()).getChildren());
            items.add(0, emergency);
            ((ListPage)getPage()).setChildren(items);
            getAdapter().setItems(((ListPage) getPage()).getChildren());
            getAdapter().notifyDataSetChanged();
        }
        // Add language card
        else if (!prefs.contains("language_card") && manifest != null && manifest.getLanguages().size() > 1) {
            // Shown only while "language_card" is absent and the manifest has more than one
            // language; with one language there is nothing to pick.
            language = new Card();
            language.setId("language_card");
            language.setTitle("_LANGUAGE_CARD_TITLE");
            language.setMessage("_LANGUAGE_CARD_DESCRIPTION");
            language.setPositiveActionText("_LANGUAGE_CARD_BUTTON_ACCEPT");
            language.setNegativeActionText("_LANGUAGE_CARD_BUTTON_DECLINE");
            // Opening settings with the "edit_language" flag neither stores the key nor removes
            // the card, so it stays on the list.
            language.setOnPositiveActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent settings = new Intent(getActivity(), SettingsActivity.class);
                    settings.putExtra("edit_language", true);
                    startActivity(settings);
                }
            });
            // Declining asks for confirmation first; only the dialog's accept button stores the
            // key, and its decline button (null listener) just closes the dialog.
            language.setOnNegativeActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(LocalisationHelper.localise("_LANGUAGE_DIALOG_TITLE"))
                            .setMessage(LocalisationHelper.localise("_LANGUAGE_DIALOG_MESSAGE"))
                            .setPositiveButton(LocalisationHelper.localise("_LANGUAGE_DIALOG_BUTTON_ACCEPT"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                            prefs.edit().putBoolean("language_card", true).apply();

                                            ((ListPage)getPage()).getChildren().remove(language);
                                            getAdapter().setItems(getPage().getChildren());
                                            getAdapter().notifyDataSetChanged();

                                            // Reset the layout manager so the remaining cards are laid out again
                                            getListView().setLayoutManager(new LinearLayoutManager(getActivity()));

                                            // Both keys are stored by now, so this call adds no
                                            // card.
                                            addCards();
                                        }
                                    })
                            .setNegativeButton(LocalisationHelper.localise("_LANGUAGE_DIALOG_BUTTON_DECLINE"), null)
                            .show();
                }
            });

            // Same insert at index 0 as for the emergency card, with the page holding a new list.
            ArrayList<ListItem> items = new ArrayList<>(((ListPage) getPage()).getChildren());
            items.add(0, language);
            ((ListPage)getPage()).setChildren(items);
            getAdapter().setItems(((ListPage) getPage()).getChildren());
            getAdapter().notifyDataSetChanged();
        }
    }
}
