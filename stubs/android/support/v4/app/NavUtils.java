// Stand-in for the Android support library's android.support.v4.app.NavUtils (not served by any
// registry here): up navigation with the platform's own Activity calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {
    public static void navigateUpFromSameTask(Activity activity) {
        Intent upIntent = activity.getParentActivityIntent();
        // With no parent this finishes; the support library throws instead.
        if (upIntent == null || !activity.navigateUpTo(upIntent)) {
            activity.finish();
        }
    }
}
