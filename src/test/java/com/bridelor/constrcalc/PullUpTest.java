/*
 * Feeds XML to the pull-up manager through a local HTTP server and checks what the app does with
 * each element type. The server reads sFeed on every request. The JVM proxy properties send the
 * app's plain-HTTP requests to that server whatever host the URL names. mainMenu sets the feed and
 * then starts the main menu so its pull-up check runs against it; load calls the manager directly
 * and lists the element ids it returns. AsyncTasks run in place, so loading ends before the
 * assertions.
 */
package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.bridelor.core.pullup.PullUpElement;
import com.bridelor.core.pullup.PullUpElementPriority;
import com.bridelor.core.pullup.PullUpManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pull-up feed, served by an HTTP server in the test that the app reaches as its proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class PullUpTest {

    /**
     * This host is never resolved: with the proxy set, the request reaches the local server, which
     * answers every path the same way.
     */
    private static final String URL = "http://www.calcvendor.example/apps/constrcalc/pullup.xml";
    private static HttpServer sServer;
    /**
     * Volatile because the server's own thread reads what the test methods write.
     */
    private static volatile String sFeed;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sServer.createContext("/", exchange -> {
            // A null feed gets a 404 with no body. A length of -1 tells the server no body
            // follows, and writing an empty array adds nothing.
            byte[] body = sFeed == null ? new byte[0] : sFeed.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(sFeed == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        sServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes in the same JVM are not routed to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        sServer.stop(0);
    }

    @Before
    public void runTasksInPlace() {
        // Runs every AsyncTask on the calling thread as soon as it is executed, so the feed is
        // fetched and parsed inside setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ActivityMainMenu mainMenu(String feed) {
        sFeed = "<pullup>" + feed + "</pullup>";
        ActivityMainMenu activity = Robolectric.buildActivity(ActivityMainMenu.class).setup().get();
        // Idling lets the toasts, dialogs and intents posted to the main looper after loading take
        // effect before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> load(PullUpManager manager, PullUpElementPriority priority, String feed) {
        sFeed = "<pullup>" + feed + "</pullup>";
        List<String> ids = new ArrayList<>();
        for (PullUpElement e : manager.loadActiveElements(URL, priority)) {
            // A locale, when present, follows a colon, as in "a:us", so the tests can see which
            // variant was chosen.
            ids.add(e.getStrId() + (e.getLocale() == null ? "" : ":" + e.getLocale()));
        }
        return ids;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs the button's handler and whatever it posts, such as starting the action's
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toastShowsItsText() {
        mainMenu("<toast strid='t'><text>Hello</text></toast>");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoOkRunsItsActionAndDontShowAgainKeepsItAway() {
        String feed = "<element type='info' strid='i' repeat='EVERY_REQUEST' cancelable='true'><title>News</title>"
                + "<actionok>activity:com.bridelor.constrcalc.ActivityCalcSizeToVolume</actionok></element>";
        ActivityMainMenu activity = mainMenu(feed);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.dialog_dont_show_again_checkbox)).setChecked(true);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActivityCalcSizeToVolume.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // reset clears the latest dialog, so the null check below sees only the second menu.
        // Because the element repeats on every request, the ticked box alone keeps it away.
        ShadowDialog.reset();
        mainMenu(feed);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void questionRunsItsYesOrNoAction() {
        String feed = "<question strid='q' repeat='EVERY_REQUEST'><text>Rate?</text>"
                + "<actionyes>android.intent.action.VIEW|market://yes</actionyes><actionno>android.intent.action.VIEW|market://no</actionno></question>";
        ActivityMainMenu activity = mainMenu(feed);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://yes", shadowOf(activity).getNextStartedActivity().getDataString());
        // A new menu shows the question again, since it repeats on every request, and this time
        // the negative button runs actionno.
        activity = mainMenu(feed);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("market://no", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationIsPosted() {
        ActivityMainMenu activity = mainMenu("<notification strid='n'><title>Update</title><text>New version</text></notification>");
        // The notification is looked up by id 0 and must carry the launcher icon.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New version", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
    }

    @Test
    public void actionStartsItsActivity() {
        // An action element starts its activity as soon as the feed loads, with no dialog.
        ActivityMainMenu activity = mainMenu("<action strid='a'><action>activity:com.bridelor.constrcalc.ActivityCalcFinanceCredit</action></action>");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCalcFinanceCredit.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void noFeedShowsNothing() {
        // A null feed makes the server answer 404, after which no dialog, toast or started
        // activity may appear.
        sFeed = null;
        ActivityMainMenu activity = Robolectric.buildActivity(ActivityMainMenu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void repeatRulesAndFirstRunDelay() throws Exception {
        // The same manager serves both loads, so what it records on the first carries into the
        // second.
        PullUpManager manager = new PullUpManager(RuntimeEnvironment.getApplication());
        String feed = "<toast strid='once' repeat='ONCE'><text>x</text></toast>"
                + "<toast strid='every' repeat='EVERY_REQUEST'><text>x</text></toast>"
                + "<toast strid='day' repeat='3'><text>x</text></toast>"
                + "<toast strid='later' firstrundelay='1'><text>x</text></toast>";
        // On the first load, 'later' still waits out its first-run delay, and the ids come back in
        // the asserted order rather than feed order.
        assertEquals(Arrays.asList("day", "every", "once"), load(manager, PullUpElementPriority.LOW, feed));
        Thread.sleep(5);
        // After the 5 ms sleep, 'once' has already been shown and 'day' has not reached its repeat
        // of 3. 'every' returns, and 'later' has passed its delay of 1.
        assertEquals(Arrays.asList("every", "later"), load(manager, PullUpElementPriority.LOW, feed));
    }

    @Test
    public void priorityAtOrAboveTheRequestedOne() {
        PullUpManager manager = new PullUpManager(RuntimeEnvironment.getApplication());
        String feed = "<toast strid='low' priority='1'><text>x</text></toast>"
                + "<toast strid='normal'><text>x</text></toast>"
                + "<toast strid='high' priority='high'><text>x</text></toast>";
        // At NORMAL, 'low' with priority '1' is dropped, an element with no priority counts as
        // normal, and 'high' passes.
        assertEquals(Arrays.asList("high", "normal"), load(manager, PullUpElementPriority.NORMAL, feed));
    }

    @Test
    public void currentCountryReplacesDefaultWhateverTheOrder() {
        PullUpManager manager = new PullUpManager(RuntimeEnvironment.getApplication());
        String feed = "<toast strid='a' locale='us'><text>x</text></toast><toast strid='a'><text>x</text></toast>"
                + "<toast strid='b'><text>x</text></toast><toast strid='b' locale='US'><text>x</text></toast>"
                + "<toast strid='c' locale='ru'><text>x</text></toast>";
        // The expected variants match the current country (Robolectric's default locale is en-US)
        // whatever their case. The matching variant of 'a' and of 'b' replaces the one without a
        // locale, in either feed order. 'c' has only a 'ru' variant, so it is dropped.
        assertEquals(Arrays.asList("a:us", "b:US"), load(manager, PullUpElementPriority.LOW, feed));
    }

    @Test
    public void versionRange() {
        PullUpManager manager = new PullUpManager(RuntimeEnvironment.getApplication());
        String feed = "<toast strid='exact' version='1'><text>x</text></toast>"
                + "<toast strid='newer' minversion='2'><text>x</text></toast>"
                + "<toast strid='upto1' maxversion='1'><text>x</text></toast>"
                + "<toast strid='other' version='2'><text>x</text></toast>";
        // These expectations fit an app version of 1: an exact 1 and an upper bound of 1 pass,
        // while a lower bound of 2 and an exact 2 do not.
        assertEquals(Arrays.asList("exact", "upto1"), load(manager, PullUpElementPriority.LOW, feed));
    }
}
