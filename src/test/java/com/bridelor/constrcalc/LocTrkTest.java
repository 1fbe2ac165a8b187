/*
 * Exercises the library's two trackers against Robolectric's LocationManager, using enabled
 * providers, last-known fixes and simulated fixes. LocTrk2's static instance is cleared before
 * each test, so each test builds its own. Fixes land in the got list through method references,
 * and the main looper is idled where delivery is posted to it.
 */
package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bridelor.core.loctrk.LocTrk;
import com.bridelor.core.loctrk.LocTrk2;
import com.bridelor.core.loctrk.LocTrkCoord;
import com.bridelor.core.loctrk.LocTrkLocation;
import com.bridelor.core.loctrk.LocTrkLocationRepresent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The library's location tracking, driven through the platform LocationManager. */
@RunWith(RobolectricTestRunner.class)
public class LocTrkTest {

    /**
     * JUnit makes a new instance per test, so these fields and got start fresh with each test's
     * application.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final List<LocTrkLocation> got = new ArrayList<>();

    /**
     * Builds a fix at fixed coordinates dated ageMs before now; ageMs 600000 gives a fix ten
     * minutes old.
     */
    private static Location fix(String provider, long ageMs, float accuracy) {
        Location l = new Location(provider);
        l.setTime(System.currentTimeMillis() - ageMs);
        l.setLatitude(55.75);
        l.setLongitude(37.62);
        l.setAccuracy(accuracy);
        return l;
    }

    @Before
    public void freshLocTrk2() throws ReflectiveOperationException {
        // one instance per process; each test has a new application
        java.lang.reflect.Field f = LocTrk2.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void aSecondRequestAsksTheNetworkAgain() {
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocTrk trk = new LocTrk(app);
        // The assertion needs a network listener registered after stop, so stopping must not keep
        // the second request from subscribing.
        trk.requestLocation(got::add, null, 0, true, false);
        trk.stop();
        trk.requestLocation(got::add, null, 0, true, false);
        assertFalse(shadowOf(lm).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void aFreshFixBeatsAnOutdatedMoreAccurateOne() {
        // This last-known GPS fix is ten minutes old but accurate to 5 m. The new network fix is
        // accurate to only 50 m, yet it must be delivered first.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 600000, 5));
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        new LocTrk(app).requestLocation(got::add, null, 0, true, false);
        shadowOf(lm).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 0, 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationManager.NETWORK_PROVIDER, got.get(0).getSource());
    }

    @Test
    public void aLinkFormatWithALabelIsMadeWithoutOne() {
        // Coordinates print with six decimals, and the label slot stays as empty parentheses when
        // no label is given.
        assertEquals("geo:55.750000,37.620000?z=15&q=55.750000,37.620000()",
                LocTrkLocationRepresent.GEO_APPLICATION_LINK_WITH_LABEL.getString(new LocTrkCoord(55.75, 37.62)));
    }

    @Test
    public void playServicesDeliverAFixWhenNoneIsKnown() throws InterruptedException {
        LocTrk2 trk = LocTrk2.getInstance(app);
        trk.setLocationRunnable(got::add);
        trk.enableLocationUpdate();
        shadowOf(lm).simulateLocation(fix(LocationManager.GPS_PROVIDER, 0, 5));
        // Polls at most 50 times 100 ms, about five seconds, and stops as soon as a fix arrives,
        // since delivery may come from another thread.
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LocationManager.GPS_PROVIDER, got.get(0).getSource());
    }

    @Test
    public void playServicesDeliverAgainOnASecondEnable() {
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 0, 5));
        LocTrk2 trk = LocTrk2.getInstance(app);
        trk.setLocationRunnable(got::add);
        trk.enableLocationUpdate();
        // With a last-known fix present, each enable delivers it, so two calls give two entries.
        trk.enableLocationUpdate();
        assertEquals(2, got.size());
    }
}
