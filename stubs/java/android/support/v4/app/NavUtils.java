// Stand-in for the support library's NavUtils: forwards to the framework's up navigation.
package android.support.v4.app;

import android.app.Activity;

public class NavUtils {

    public static void navigateUpFromSameTask(Activity activity) {
        if (!activity.onNavigateUp()) {
            throw new IllegalArgumentException("No parent activity");
        }
    }
}
