// Stand-in for Storm's badge manager: the badges of badges.json, achieved ones kept in preferences.
package com.garmerex.storm.ui.quiz.lib.manager;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.property.TextProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BadgeManager {

    private static final String ACHIEVED = "quiz_achievements";
    private static BadgeManager instance;

    private List<Badge> badges = Collections.emptyList();

    public static BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    public void loadBadges(Uri uri) {
        Badge[] loaded = UiSettings.getInstance().getViewBuilder().build(uri, Badge[].class);
        badges = loaded == null ? Collections.<Badge>emptyList() : Arrays.asList(loaded);
    }

    public List<Badge> getBadges() {
        return badges;
    }

    public boolean isAchieved(String id) {
        return preferences().getStringSet(ACHIEVED, Collections.<String>emptySet()).contains(id);
    }

    public void achieve(String id) {
        Set<String> achieved = new HashSet<>(preferences().getStringSet(ACHIEVED, Collections.<String>emptySet()));
        achieved.add(id);
        preferences().edit().putStringSet(ACHIEVED, achieved).apply();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(UiSettings.getInstance().getContext());
    }

    public static class Badge {

        private String id;
        private TextProperty title;

        public String getId() {
            return id;
        }

        public TextProperty getTitle() {
            return title;
        }
    }
}
