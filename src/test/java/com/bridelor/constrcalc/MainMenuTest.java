package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Clicks the main menu's buttons and checks the area groups toggling, the intent each button
 * starts, the market fallbacks and exit. The menu is built as a field, so each test gets a new
 * one. click returns the next started intent, which Robolectric removes from its queue, so each
 * call sees only what its own click started. Exit goes through the custom application, which
 * records the activity instead of ending the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainMenuTest.ExitRecordingApplication.class)
public class MainMenuTest {

    /** The app, but Application.exit records its caller instead of ending the JVM. */
    public static class ExitRecordingApplication extends FreshProcessApplication {
        /**
         * Set by exit and package-visible, so the test can read and reset it.
         */
        Activity mExited;

        @Override
        public void exit(Activity activity) {
            mExited = activity;
        }
    }

    private final ActivityMainMenu mMenu = Robolectric.buildActivity(ActivityMainMenu.class).setup().get();

    private Intent click(int id) {
        mMenu.findViewById(id).performClick();
        return shadowOf(mMenu).getNextStartedActivity();
    }

    @Test
    public void areaButtonShowsItsGroupAndASecondClickHidesIt() {
        // Expanding one area must leave the finance area hidden, and a second click on the same
        // button collapses it again.
        View area = mMenu.findViewById(R.id.main_menu_area_earth_works);
        assertEquals(View.GONE, area.getVisibility());
        click(R.id.main_menu_button_area_earth_works);
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals(View.GONE, mMenu.findViewById(R.id.main_menu_area_finance).getVisibility());
        click(R.id.main_menu_button_area_earth_works);
        assertEquals(View.GONE, area.getVisibility());
    }

    @Test
    public void eachCalculatorTemplatesAndSettingsButtonStartsItsActivity() {
        // ids and screens are parallel arrays matched by index, eleven entries each; a new button
        // needs an entry in both at the same position.
        int[] ids = {R.id.main_menu_button_calc_size_to_volume, R.id.main_menu_button_calc_material_for_wall,
                R.id.main_menu_button_calc_size_weight_to_density, R.id.main_menu_button_calc_wallpaper_for_wall,
                R.id.main_menu_button_calc_earth_works_foundation_trench, R.id.main_menu_button_calc_earth_works_long_trench,
                R.id.main_menu_button_calc_earth_works_well_round, R.id.main_menu_button_calc_electric_wire_section,
                R.id.main_menu_button_calc_finance_credit, R.id.main_menu_button_template_list, R.id.main_menu_button_settings};
        Class<?>[] screens = {ActivityCalcSizeToVolume.class, ActivityCalcMaterialForWall.class,
                ActivityCalcVolumeWeightToDensity.class, ActivityCalcWallpaperForWall.class,
                ActivityCalcEarthWorksFoundationTrench.class, ActivityCalcEarthWorksLongTrench.class,
                ActivityCalcEarthWorksWellRound.class, ActivityCalcElectricWireSection.class,
                ActivityCalcFinanceCredit.class, ActivityTemplateList.class, ActivitySettings.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void marketButtonsTryTheMarketThenTheWebThenShowAnError() {
        // Before checkActivities, Robolectric records any started intent, so this proves the
        // market URI is the first one tried.
        assertEquals("market://details?id=com.bridelor.constrcalc", click(R.id.main_menu_button_market_app).getDataString());

        // Only a browser is installed: the market URI fails, the web URL opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // From here on, an intent nothing resolves fails to start, and only this developer-page
        // URL is given a resolver.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=brideLor"));
        shadowOf(mMenu.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals(web.getData(), click(R.id.main_menu_button_market_dev).getData());

        // Neither opens: the error message shows.
        assertNull(click(R.id.main_menu_button_market_app));
        // The app button's own web fallback has no resolver, so its click returns null before this
        // toast check.
        assertEquals(mMenu.getString(R.string.message_error_open_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitButtonAndMenuItemExitTheApplication() {
        ExitRecordingApplication app = (ExitRecordingApplication) RuntimeEnvironment.getApplication();
        click(R.id.main_menu_button_exit);
        assertSame(mMenu, app.mExited);

        // Cleared so the second assertion proves that the menu item, not the earlier click, called
        // exit.
        app.mExited = null;
        mMenu.onOptionsItemSelected(new RoboMenuItem(R.id.action_main_menu_exit));
        assertSame(mMenu, app.mExited);
    }
}
