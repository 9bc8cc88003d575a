/*
 * Customises the Storm quiz-won screen. On creation it relabels the home button, posts
 * BadgeAchievedEvent on the bus so list screens refresh, and logs the win. It also increments a
 * win counter in default SharedPreferences. On exactly the third win it offers a rate-this-app
 * dialog, unless the user has already declined. Declining stores a flag that blocks any later
 * dialog; accepting opens the store page for this package.
 */
package com.garmerex.gdpc.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.garmerex.gdpc.fa.R;
import com.garmerex.lib.event.BadgeAchievedEvent;
import com.garmerex.lib.helper.AnalyticsHelper;
import com.garmerex.lib.helper.BusHelper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.garmerex.storm.ui.quiz.fragment.StormQuizWinFragment;

public class CustomStormQuizWinFragment extends StormQuizWinFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        home.setText(LocalisationHelper.localise("_TEST_HOME"));

        // CustomStormFragment subscribes to this event and refreshes its list adapter when it
        // arrives.
        BusHelper.getInstance().post(new BadgeAchievedEvent());

        AnalyticsHelper.sendEvent(
                "Quiz",
                String.format("Won %s badge", getPage().getName())
        );

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The "rate_this_app" key counts quiz wins and starts at 0 when unset.
        int winCount = prefs.getInt("rate_this_app", 0);
        winCount++;
        prefs.edit().putInt("rate_this_app", winCount).apply();

        // Because the check is equality, the prompt fires once, on the third win. The fourth and
        // later wins never match again.
        if (winCount == 3) {
            showRateThisApp();
        }
    }

    private void showRateThisApp() {
        final Context context = getActivity();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Rate this app, don't show again
        if (prefs.getBoolean("dont_rate_this_app", false)) {
            return;
        }

        // The app name fills the APP_NAME placeholder in the title, the message and the positive
        // button label.
        Mapping dialogTitleMapping = new Mapping("APP_NAME", getString(R.string.app_name));

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(LocalisationHelper.localise("_QUIZ_WIN_DIALOG_TITLE", dialogTitleMapping));

        Mapping dialogMessageMapping = new Mapping("APP_NAME", getString(R.string.app_name));
        dialog.setMessage(LocalisationHelper.localise("_QUIZ_WIN_DIALOG_MESSAGE", dialogMessageMapping));

        Mapping dialogButtonPositiveMapping = new Mapping("APP_NAME", getString(R.string.app_name));
        dialog.setPositiveButton(LocalisationHelper.localise("_QUIZ_WIN_BUTTON_POSITIVE", dialogButtonPositiveMapping), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //Rate it
                final Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    Intent marketLink = new Intent(Intent.ACTION_VIEW);
                    // The market URI points at this application's own package name.
                    marketLink.setData(Uri.parse("market://details?id=" + applicationContext.getPackageName()));
                    context.startActivity(marketLink);
                }

                //Dismiss the dialogue
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton(LocalisationHelper.localise("_QUIZ_WIN_BUTTON_NEGATIVE"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // commit writes the decline flag synchronously before the dialog is dismissed.
                prefs.edit().putBoolean("dont_rate_this_app", true).commit();

                //Dismiss the dialogue
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
