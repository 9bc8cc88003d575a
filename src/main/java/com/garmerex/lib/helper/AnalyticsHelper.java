/*
 * Builds Answers custom events carrying the action, label or page as attributes and logs them
 * through one shared instance, which initialise sets.
 */
package com.garmerex.lib.helper;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Sends analytics events and page views to Answers
 */
public class AnalyticsHelper
{
    private static Answers sAnswers;

    public static void initialise(Context context)
    {
        // Until this runs, send drops every event without error.
        sAnswers = Answers.getInstance();
    }

    public static void sendEvent(String category, String action)
    {
        send(new CustomEvent(category).putCustomAttribute("Action", action));
    }

    public static void sendEvent(String category, String action, String label)
    {
        send(new CustomEvent(category).putCustomAttribute("Action", action).putCustomAttribute("Label", label));
    }

    public static void sendPage(String pageName)
    {
        send(new CustomEvent("Page View").putCustomAttribute("Page", pageName));
    }

    private static void send(CustomEvent event)
    {
        // Events sent before initialise are discarded here instead of failing.
        if(sAnswers != null)
        {
            sAnswers.logCustom(event);
        }
    }
}
