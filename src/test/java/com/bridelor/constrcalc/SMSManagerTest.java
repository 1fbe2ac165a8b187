/*
 * Sends texts through the library's SMSManager and plays back the sent results a radio would
 * report by firing the captured sent PendingIntents. smsService registers a default ISms binder
 * before each test. report delivers a result code and idles the main looper so the library's
 * receiver handles it. ok and fail count the callback calls.
 */
package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.SmsManager;

import com.android.internal.telephony.ISms;
import com.bridelor.core.phone.sms.SMSManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

/** The library's SMS sending, with the sent results a device's radio reports. */
@RunWith(RobolectricTestRunner.class)
public class SMSManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One success counter per send in a test: ok[0] for the first send and ok[1] for the second.
     */
    private final int[] ok = new int[2];
    private final int[] fail = new int[1];

    @Before
    public void smsService() {
        // the phone's SMS service, which SmsManager.divideMessage asks for the subscription
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            // ISms.Default answers every call with defaults, and asBinder returns a new Binder so
            // the service manager has one to hand out.
            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        });
    }

    private static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    private void report(PendingIntent sent, int resultCode) throws PendingIntent.CanceledException {
        sent.send(app, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachSendHearsOnlyItsOwnResultAndLeavesNoReceiver() throws Exception {
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        SMSManager.sendSMS(app, "5550100", "one", () -> ok[0]++);
        PendingIntent first = sms().getLastSentTextMessageParams().getSentIntent();
        SMSManager.sendSMS(app, "5550100", "two", () -> ok[1]++);
        // The second send's result arrives first and must not count for the first send.
        report(sms().getLastSentTextMessageParams().getSentIntent(), Activity.RESULT_OK);
        assertEquals(0, ok[0]);
        report(first, Activity.RESULT_OK);
        assertEquals(1, ok[0]);
        assertEquals(1, ok[1]);
        // An unchanged receiver count means each send unregisters its receiver once its result
        // arrives.
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void aLongMessageReportsOnceForAllItsParts() throws Exception {
        // 200 characters exceed the 160 that one GSM 7-bit SMS holds, which gives the two parts
        // used below.
        String text = new String(new char[200]).replace('\0', 'a');
        SMSManager.sendSMS(app, "5550100", text, () -> ok[0]++, (code, e) -> fail[0]++);
        List<PendingIntent> parts = sms().getLastSentMultipartTextMessageParams().getSentIntents();
        report(parts.get(0), Activity.RESULT_OK);
        report(parts.get(1), Activity.RESULT_OK);
        SMSManager.sendSMS(app, "5550100", text, () -> ok[1]++, (code, e) -> fail[0]++);
        parts = sms().getLastSentMultipartTextMessageParams().getSentIntents();
        report(parts.get(0), Activity.RESULT_OK);
        report(parts.get(1), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        // Success is counted only when every part reports OK. One failed part calls the failure
        // callback once and the success callback never.
        assertEquals(1, ok[0]);
        assertEquals(0, ok[1]);
        assertEquals(1, fail[0]);
    }

    @Test
    public void aCyrillicMessageOver70CharactersGoesInParts() {
        // Cyrillic needs UCS-2, where one SMS holds 70 characters, so 100 characters go out as
        // parts, and joining them gives back the text.
        String text = new String(new char[100]).replace('\0', 'ж');
        SMSManager.sendSMS(app, "5550100", text);
        assertEquals(text, String.join("", sms().getLastSentMultipartTextMessageParams().getParts()));
    }
}
