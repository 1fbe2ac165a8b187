/*
 * Robolectric checks on the spread of Tools.randOneOf and on a stored string list read back under
 * another default locale. They also check which callback Dialogs.confirm runs per answer, the
 * thread Dialogs.wait uses, and AdManager passing onDestroy to a provider's banner. The confirm
 * checks share a helper that answers the dialog and drains the main looper before returning the
 * calls.
 */
package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.bridelor.constrcalc.settings.ApplicationSettings;
import com.bridelor.core.ad.AdBannerAbstract;
import com.bridelor.core.ad.AdManager;
import com.bridelor.core.ad.AdProviderAbstract;
import com.bridelor.core.common.Tools;
import com.bridelor.core.ui.Dialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The maker's library where no screen reaches it: random picks, stored lists, dialogs and ads.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLibraryTest {

    @Test
    public void randOneOfPicksEachValueEquallyOften() {
        int[] counts = new int[3];
        for (int i = 0; i < 30000; i++) {
            counts[Tools.randOneOf(0, 1, 2)]++;
        }
        for (int count : counts) {
            // 30000 draws over 3 values expect 10000 each; the standard deviation is about 82, so
            // the ±1000 band spans some 12 of them and a fair pick almost never fails.
            assertTrue(Arrays.toString(counts), count > 9000 && count < 11000);
        }
    }

    @Test
    public void storedListIsRestoredUnderALocaleWithOtherDigits() {
        ApplicationSettings settings = ApplicationSettings.get(RuntimeEnvironment.getApplication());
        settings.storeStringList("list", Arrays.asList("a", "b"));
        Locale locale = Locale.getDefault();
        try {
            // Egyptian Arabic formats numbers with Arabic-Indic digits, so the read-back must not
            // depend on locale-formatted numbers.
            Locale.setDefault(Locale.forLanguageTag("ar-EG"));
            assertEquals(Arrays.asList("a", "b"), new ArrayList<>(settings.restoreStringList("list")));
        } finally {
            // Restored in finally so later checks keep the JVM's original default locale.
            Locale.setDefault(locale);
        }
    }

    private static List<String> answerConfirm(Activity activity, int button) {
        final List<String> calls = new ArrayList<>();
        Dialogs.confirm(activity, "Title", "Sure?", (d, w) -> calls.add("yes"), (d, w) -> calls.add("no"), null, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Button 0 means no button: the dialog is cancelled instead.
        if (button == 0) {
            dialog.cancel();
        } else {
            dialog.getButton(button).performClick();
        }
        // AlertDialog button clicks reach their listeners through the main looper's queue, so the
        // looper is idled before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void confirmRunsOnlyTheAnswersCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Arrays.asList("yes"), answerConfirm(activity, DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("no"), answerConfirm(activity, DialogInterface.BUTTON_NEGATIVE));
        // A cancelled dialog runs the same callback as the negative button.
        assertEquals(Arrays.asList("no"), answerConfirm(activity, 0));
    }

    @Test
    public void waitRunsTheTaskInTheBackground() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Thread[] ranOn = new Thread[1];
        final CountDownLatch done = new CountDownLatch(1);
        Dialogs.wait(activity, 0, 0, new Dialogs.WaitedRunnable() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
                done.countDown();
            }
        });
        // await returns false after 2 s if the task never ran, failing the check instead of
        // blocking.
        assertTrue(done.await(2, TimeUnit.SECONDS));
        // The task's thread must differ from the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void adManagerDestroyReachesTheActiveProvidersBanners() {
        final List<String> destroyed = new ArrayList<>();
        AdProviderAbstract provider = new AdProviderAbstract("p") { };
        // A banner with no view whose only behaviour is recording onDestroy.
        provider.registerBanner(new AdBannerAbstract((View) null, 0, 0) {
            @Override
            public void onDestroy() {
                destroyed.add("banner");
            }
        }, false);
        AdManager manager = new AdManager();
        manager.registerProvider(provider);
        manager.setProviderSelector(new AdManager.AdProviderSelectorSingleOrNull(manager));
        // onCreate runs before onDestroy, so destroy acts on a manager set up with its selector.
        manager.onCreate();
        manager.onDestroy();
        assertEquals(Arrays.asList("banner"), destroyed);
    }
}
