/*
 * Robolectric tests, run under the ru-rRU qualifier, that tick the force-English preference on
 * both settings screens by clicking its visible row and then check what follows. list() lays out
 * the preference ListView so its rows exist as child views. clickForceEnglish() finds the row by
 * its localized title and clicks it, and forceEnglish() reads the saved flag back from
 * ApplicationSettings. The first test drives pause and resume to see the app restart into the main
 * menu in English, then unticks the flag to get Russian back; the second checks the Froyo screen
 * and its Up item.
 */
package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.constrcalc.settings.ApplicationSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class SettingsTest {

    /**
     * Drains the main looper so the preference rows posted to it get bound, then forces a 480 by
     * 800 measure and layout. Without a layout pass the ListView has no child views, and
     * getChildAt in clickForceEnglish would return null.
     */
    private static ListView list(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Clicks the force-English row, as a user ticks or unticks it. */
    private static void clickForceEnglish(ListView list) {
        // Counts by the adapter but reads child views, so this relies on every row fitting in the
        // 800-pixel layout, where position i and child i are the same row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(android.R.id.title);
            // Matches the title against the string resource, so under ru-rRU the Russian title is
            // found; rows without a title view are skipped by the null check.
            if (title != null && title.getText().toString().equals(list.getContext().getString(R.string.settings_force_english_language_title))) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no force English check box");
    }

    /**
     * Reads the persisted flag rather than the check box, so a passing assert means the click was
     * saved.
     */
    private static boolean forceEnglish() {
        return ApplicationSettings.get(RuntimeEnvironment.getApplication()).isForceEnglishLanguage();
    }

    @Test
    public void forceEnglishRestartsTheAppInEnglishAndUntickingPutsTheSystemLocaleBack() {
        // setup() takes the screen through create, start and resume, so the list is attached
        // before it is laid out.
        ActivityController<ActivitySettings> controller = Robolectric.buildActivity(ActivitySettings.class).setup();
        ListView list = list(controller.get());
        clickForceEnglish(list);
        assertTrue(forceEnglish());

        // The next resume restarts the app at its launcher, in English.
        controller.pause();
        controller.resume();
        // The restart shows up in the application shadow's queue of started activities: the
        // launcher screen is started, the settings screen finishes, and the JVM default locale has
        // been switched to English.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityMainMenu.class.getName(), restart.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        assertEquals("en", Locale.getDefault().getLanguage());
        // Building the main menu from that same intent checks that a freshly created activity also
        // gets English resources, not only Locale.getDefault().
        ActivityMainMenu menu = Robolectric.buildActivity(ActivityMainMenu.class, restart).setup().get();
        assertEquals("en", menu.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A second settings screen is used because the first one is finishing; clicking the row
        // again unticks the flag, and its next resume restores the ru default locale.
        ActivityController<ActivitySettings> again = Robolectric.buildActivity(ActivitySettings.class).setup();
        clickForceEnglish(list(again.get()));
        again.pause().resume();
        assertEquals("ru", Locale.getDefault().getLanguage());
    }

    @Test
    public void froyoSettingsShowTheSamePreferenceAndUpGoesHome() {
        ActivityController<ActivitySettingsFroyo> controller = Robolectric.buildActivity(ActivitySettingsFroyo.class).setup();
        clickForceEnglish(list(controller.get()));
        assertTrue(forceEnglish());

        // A RoboMenuItem with android.R.id.home stands for the action-bar Up button;
        // onOptionsItemSelected must report it handled and finish the screen.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(controller.get().onOptionsItemSelected(up));
        assertTrue(controller.get().isFinishing());
    }
}
