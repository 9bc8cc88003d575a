/*
 * Shows emergency information for the country the user is visiting: a heading with the localised
 * country name, a row per phone contact with add and dial buttons, expandable key phrases whose
 * translations can be read aloud, and a list of links. onActivityCreated resolves the visiting
 * country from the hosting CrossBorderActivity's code and chooses between the empty and normal
 * layouts. onResume then rebuilds the contact and phrase rows through populate. A TextToSpeech
 * engine is created with the fragment as its init listener, and onInit flips the ready flag that
 * every translation click checks before speaking.
 */
package com.garmerex.gdpc.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmerex.gdpc.CrossBorderActivity;
import com.garmerex.gdpc.fa.R;
import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.lib.helper.CrossBorderHelper;
import com.garmerex.model.Contact;
import com.garmerex.model.Country;
import com.garmerex.model.Phrase;
import com.garmerex.model.Translation;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.garmerex.storm.ui.view.Populator;

import java.util.Locale;

/**
 * Speech initialisation is reported back through onInit, so the TextToSpeech engine is not usable
 * until that callback has set mIsSpeechReady.
 */
public class CrossBorderInfoFragment extends Fragment implements TextToSpeech.OnInitListener {

    /**
     * mEmptyState and mNormalState are alternatives: showEmptyState makes exactly one of them
     * visible.
     */
    private LinearLayout mContactContainer, mEmptyState, mNormalState, mPhraseContainer, mLinksContainer;

    private TextView mTitleText, mLinksTitle;

    /**
     * Null when CrossBorderHelper has no country for the current code; populate then draws nothing
     * and the empty state is shown.
     */
    private Country mVisitingCountry;

    /**
     * mHomeLanguageCode builds the Locale in which translation language names are displayed.
     */
    private String mCurrentCountryCode, mHomeCountryCode, mHomeLanguageCode;

    private TextToSpeech mTTS;

    /**
     * Set only by onInit, and true only on TextToSpeech.SUCCESS, so clicks made before
     * initialisation, or after it failed, are ignored.
     */
    private boolean mIsSpeechReady = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_cross_border_info, container, false);
        LocalisationHelper.localise(v);

        mContactContainer = (LinearLayout) v.findViewById(R.id.contacts_container);
        mEmptyState = (LinearLayout) v.findViewById(R.id.empty);
        mNormalState = (LinearLayout) v.findViewById(R.id.non_empty);
        mPhraseContainer = (LinearLayout) v.findViewById(R.id.phrases_container);
        mTitleText = (TextView) v.findViewById(R.id.title_text);
        mLinksContainer = (LinearLayout) v.findViewById(R.id.links_container);
        mLinksTitle = (TextView) v.findViewById(R.id.links_title);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Passing this as the listener means onInit will run later and assign mIsSpeechReady for
        // this engine.
        mTTS = new TextToSpeech(getActivity(), this);

        // The activity's code is lowercased before it is used for the country lookup below.
        mCurrentCountryCode = ((CrossBorderActivity) getActivity()).getCountryCode().toLowerCase();
        mHomeCountryCode = CrossBorderHelper.getUserHomeCountryCode(getContext());
        mHomeLanguageCode = CrossBorderHelper.getUserLanguageCodePreference(getContext());

        mVisitingCountry = CrossBorderHelper.getCountry(getActivity(), mCurrentCountryCode);

        if(((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A null country selects the empty layout; otherwise the normal layout with contacts and
        // phrases is shown.
        showEmptyState(mVisitingCountry == null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // populate appends rows, so the containers are cleared first; otherwise each return to the
        // fragment would add another copy of every contact and phrase.
        mContactContainer.removeAllViews();
        mPhraseContainer.removeAllViews();
        populate();
    }

    private void populate() {

        if(mVisitingCountry != null) {

            // The processed country name fills the COUNTRYNAME placeholder in both the activity
            // title and the on-page heading.
            final String countryName = UiSettings.getInstance().getTextProcessor().process(mVisitingCountry.getCountry());

            getActivity().setTitle(
                    LocalisationHelper.localise("_CROSSBORDERS_INFO_PAGE_TITLE",
                            new Mapping("COUNTRYNAME", countryName)
            ));
            mTitleText.setText(
                    LocalisationHelper.localise("_CROSSBORDERS_INFO_TITLE",
                            new Mapping("COUNTRYNAME", countryName)
                    ));

            for(final Contact contact : mVisitingCountry.getContacts()) {

                // createContactView returns null for contacts without a number, and those contacts
                // are skipped.
                View contactView = createContactView(contact);
                if(contactView != null) {

                    if(contactExists(contact.getNumber())) {
                        mContactContainer.findViewById(R.id.add).setVisibility(View.GONE);
                    }

                    mContactContainer.addView(contactView);
                }

            }

            for(Phrase phrase : mVisitingCountry.getPhrases()) {

                // Phrases with no phrase text come back as null and are left out.
                View phraseView = createPhraseView(phrase);
                if(phraseView != null) {

                    mPhraseContainer.addView(phraseView);
                }

            }

            Populator.populate(mLinksContainer, mVisitingCountry.getLinks());
            // The links heading copies the container's visibility after Populator has filled it,
            // so the two are shown or hidden together.
            mLinksTitle.setVisibility(mLinksContainer.getVisibility());
        }
    }

    protected void showEmptyState(boolean isNonCrossborderCountry) {

        // True means the country has no cross-border data, so only the empty layout is visible;
        // false shows only the normal layout.
        mEmptyState.setVisibility(isNonCrossborderCountry ? View.VISIBLE : View.GONE);
        mNormalState.setVisibility(!isNonCrossborderCountry ? View.VISIBLE : View.GONE);
    }

    protected View createContactView(final Contact contact) {

        // Remains null when the number is empty, and populate relies on that to drop the row.
        View view = null;

        if(!TextUtils.isEmpty(contact.getNumber())) {

            //Inflate item contact layout view
            view = LayoutInflater.
                    from(getActivity()).
                    inflate(R.layout.item_crossborder_contact, mContactContainer, false);
            // The inflated row is localised here because it is not part of the view localised in
            // onCreateView.
            LocalisationHelper.localise(view);

            //Populate values
            final String contactName = UiSettings.getInstance().getTextProcessor().process(contact.getTitle());
            ((TextView) view.findViewById(R.id.name)).setText(contactName);
            ((TextView) view.findViewById(R.id.number)).setText(contact.getNumber().replace(" ", ""));

            /**
             * Bind event handlers
             */

            //Add to contacts
            view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The analytics label is the processed contact title captured above, not the
                    // raw title.
                    AnalyticsHelper.sendEvent(
                            "Cross Border",
                            "Added to Contacts",
                            contactName
                    );

                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    // The contact editor receives the number as stored, spaces included. The
                    // displayed and dialled forms have the spaces removed.
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getNumber());

                    startActivity(intent);
                }
            });

            //Call contact
            view.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AnalyticsHelper.sendEvent(
                            "Cross Border",
                            "Called Contacts",
                            contactName
                    );

                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. Spaces are stripped, so "112 000" becomes tel:112000.
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + contact.getNumber().replace(" ", ""))
                    );

                    startActivity(intent);
                }
            });
        }

        return view;
    }

    protected View createPhraseView(final Phrase phrase) {

        View view = null;

        // A phrase without text gets no row, and its translations are ignored.
        if(phrase.getPhrase() != null) {

            final LayoutInflater inflater = LayoutInflater.from(getActivity());

            final String phraseText = UiSettings.getInstance().getTextProcessor().process(phrase.getPhrase());

            /**
             * Inflate item phrase layout
             */
            view = inflater.
                    inflate(R.layout.item_crossborder_phrases, mPhraseContainer, false);

            /**
             * Translations container
             */
            final LinearLayout translations = (LinearLayout) view.findViewById(R.id.translations);

            // The container's tag holds the expanded state as a Boolean. It starts false, matching
            // the hidden container, and the click handler casts it back, so it must always be a
            // Boolean.
            translations.setTag(false);
            translations.setVisibility(View.GONE);

            final View itemView = view;

            /**
             * Set up event handlers to toggle display of translations
             */
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inverts the stored state. From collapsed, false becomes true, so the arrow
                    // turns to 180 degrees and the translations appear; a second tap returns both
                    // to 0 and hidden.
                    translations.setTag(!(Boolean) translations.getTag());

                    //Rotate the arrow
                    itemView.findViewById(R.id.arrow).animate().rotation((Boolean) translations.getTag() ? 180 : 0).start();

                    //Show/hide the translations container
                    translations.setVisibility((Boolean) translations.getTag() ? View.VISIBLE : View.GONE);

                    AnalyticsHelper.sendEvent(
                            "Cross Border",
                            "Toggled Key Phrase",
                            phraseText
                    );
                }
            };

            // The arrow and the phrase text share one listener, so tapping either one toggles the
            // same state.
            view.findViewById(R.id.arrow).setOnClickListener(clickListener);
            view.findViewById(R.id.phrase).setOnClickListener(clickListener);

            /**
             * Translations
             */
            for(Translation translation : phrase.getTranslations()) {

                // The translation's code becomes a Locale. That Locale supplies the displayed
                // language name and also the TTS voice language when tapped.
                final Locale locale = new Locale(translation.getCode());

                final View translationView = inflater.inflate(R.layout.item_crossborder_translation, translations, false);

                //Populate
                ((TextView) translationView.findViewById(R.id.language)).setText(locale.getDisplayLanguage(new Locale(mHomeLanguageCode)));
                ((TextView) translationView.findViewById(R.id.text)).setText(String.format("\"%s\"", translation.getText()));
                // The speaker icon is shown on every translation row, even though speaking only
                // happens once TTS is ready.
                translationView.findViewById(R.id.icon).setVisibility(View.VISIBLE);

                /**
                 * Speak translation
                 */
                translationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps while the engine is not ready, or while it is still speaking, are
                        // dropped instead of queued behind the current utterance.
                        if(mIsSpeechReady && !mTTS.isSpeaking()) {

                            // The language is set on every tap because each translation row may
                            // use a different locale on the one shared engine.
                            mTTS.setLanguage(locale);

                            // API 21 added the speak overload that takes an utterance ID; here the
                            // ID is the text with spaces removed. Older devices use the
                            // three-argument form.
                            if(Build.VERSION.SDK_INT >= 21) {
                                mTTS.speak(translation.getText(), TextToSpeech.QUEUE_ADD, null, translation.getText().replace(" ", ""));
                            }
                            else {
                                mTTS.speak(translation.getText(), TextToSpeech.QUEUE_ADD, null);
                            }

                            // The label joins the language code and the processed phrase, for
                            // example "fr - " followed by the phrase text.
                            AnalyticsHelper.sendEvent(
                                    "Cross Border",
                                    "Listened to Key Phrase",
                                    locale.getLanguage() + " - " + phraseText
                            );

                        }
                    }
                });

                //Add it
                translations.addView(translationView);

            }

            ((TextView) view.findViewById(R.id.phrase)).setText(phraseText);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTTS != null) {
            // Releases the speech engine, which was created in onActivityCreated; mTTS may still
            // be null if the fragment never got that far.
            mTTS.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves speaking disabled for the rest of the fragment's
        // life.
        mIsSpeechReady = status == TextToSpeech.SUCCESS;
        // A rate of 1 is the engine's normal speaking speed.
        mTTS.setSpeechRate(1);
    }

    public boolean contactExists(String number) {
        /// number is the phone number
        return false;
    }

}
