/*
 * Tests the main screen's background features: the in-app update check, the rate dialog driven by
 * launch counts in the appRateDialog preferences, the crash handler's report screen, push messages
 * and the daily reminder alarm. Each test drives the real component through a library fake or a
 * Robolectric shadow. It then reads back what the app produced: started intents, dialogs, toasts
 * and posted notifications, found by id (999 for push messages, 1000 for the reminder).
 */
package in.obrirex.solarcalc.Initialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Calendar;

import app.handlers.TaggedHandler;
import app.report.CrashHandler;
import in.obrirex.solarcalc.ACR.ExceptionDisplay;
import in.obrirex.solarcalc.Contact.ContactusActivity;
import in.obrirex.solarcalc.Notifications.MyFirebaseMessagingService;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

/** Update check, rate dialog, crash report, push messages and the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class MainServicesTest {

    /**
     * Application context used for the preference files, the system services and the string
     * lookups below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads back the notification posted under the given id from the shadowed NotificationManager;
     * null when nothing was posted with that id.
     */
    private Notification posted(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    @Test
    public void updateCheckFailsWithoutPlayStoreAndAnAvailableUpdateIsDownloadedAndInstalled() {
        MainActivity main = Screens.open(MainActivity.class);
        // Without a Play Store the real manager's update-info task fails, yet the bottom button
        // below still starts an activity.
        assertFalse(main.appUpdateManager.getAppUpdateInfo().isSuccessful());
        main.findViewById(R.id.bottom_fab).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity() != null);

        FakeAppUpdateManager fake = new FakeAppUpdateManager(main);
        fake.setUpdateAvailable(42);
        // Swapping the field makes MainActivity's later update calls reach the fake; the
        // TaggedHandler then receives the fake's update info and, with an update available, starts
        // the flow that shows the fake's confirmation dialog.
        main.appUpdateManager = fake;
        fake.getAppUpdateInfo().addOnSuccessListener(new TaggedHandler(25, main));
        Screens.idle(10);
        assertTrue(fake.isConfirmationDialogVisible());
        // Walking the fake through acceptance, download start and completion is what makes the app
        // show its "update downloaded" snackbar after the idle.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        Screens.idle(100);
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.an_update_downloaded), snackbar.getText().toString());
        // The snackbar's action asks for the install, which the fake records as its install splash
        // screen being visible.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void rateDialogFromTheSecondLaunchADayAfterTheFirst() {
        // The file name and keys must match what the activity writes; mode 0 is MODE_PRIVATE.
        SharedPreferences rate = app.getSharedPreferences("appRateDialog", 0);
        Screens.open(MainActivity.class);
        // Two launches raise the count, but the first-launch date recorded is today, so no dialog
        // appears; rewriting that date to 1 ms after the epoch satisfies the one-day wait, and the
        // third launch shows the dialog.
        Screens.open(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        rate.edit().putLong("appDateFirstLaunch", 1L).commit();

        MainActivity main = Screens.open(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "Don't like" opens the contact screen, shows the apology toast, dismisses the dialog and
        // stores neverShowDialog so the dialog stays away.
        dialog.findViewById(R.id.button_dontlike).performClick();
        assertEquals(ContactusActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.sorry_for_disappointing), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(rate.getBoolean("neverShowDialog", false));
    }

    @Test
    public void rateDialogNotNowStartsTheCountAgain() {
        SharedPreferences rate = app.getSharedPreferences("appRateDialog", 0);
        // A count of 5 and an old first-launch date make the dialog show on this launch; "Not now"
        // resets the count to 0 but leaves neverShowDialog false, so the dialog can return later.
        rate.edit().putLong("appLaunchCount", 5L).putLong("appDateFirstLaunch", 1L).commit();
        Screens.open(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_notnow).performClick();
        assertEquals(0L, rate.getLong("appLaunchCount", -1));
        assertFalse(rate.getBoolean("neverShowDialog", false));
    }

    @Test
    public void installedCrashHandlerShowsTheReport() {
        // Saved so the outer finally can put back the handler that was in place before the splash
        // replaced it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // This manager turns System.exit into a SecurityException so the test JVM keeps running;
        // checkPermission is left empty so every other permission check passes, including removing
        // the manager again.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        try {
            // Setting up the splash installs the CrashHandler as the default handler; the cast
            // below fails if it did not.
            Robolectric.buildActivity(SplashActivity.class).setup();
            CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
            System.setSecurityManager(noExit);
            try {
                handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            } catch (SecurityException exit) {
                // The handler ends the process with status 10 after starting the report, so
                // reaching this catch also proves that the exit was attempted.
                assertEquals("exit 10", exit.getMessage());
            } finally {
                System.setSecurityManager(null);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The report is started from the application context, so its intent is read from the
        // application's shadow and not from an activity's.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExceptionDisplay.class.getName(), report.getComponent().getClassName());
        // The crash_report extra carries the exception's text, including its class name and
        // message.
        assertTrue(report.getStringExtra("crash_report").contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void pushMessageIsPostedOnTheAppChannel() {
        // Resolving the messaging action checks that the manifest routes messaging events to this
        // service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get();
        Bundle dataOnly = new Bundle();
        dataOnly.putString("from", "123456789012");
        dataOnly.putString("table", "cables");
        // A message with only data keys posts nothing under id 999.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertNull(posted(999));

        Bundle data = new Bundle();
        data.putString("from", "123456789012");
        // These extra keys give the RemoteMessage a notification payload, whose title and body the
        // service posts.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", "New tables");
        data.putString("gcm.notification.body", "Cable ratings added");

        service.onMessageReceived(new RemoteMessage(data));

        Notification notification = posted(999);
        assertEquals("SolarCalc_FCM_Message", notification.getChannelId());
        assertEquals("New tables", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cable ratings added", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dailyReminderAlarmPostsANotificationThatOpensTheApp() {
        // Opening the main screen is what schedules the reminder alarm.
        Screens.open(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The next alarm must repeat daily and fire at 21:09 local time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(9, at.get(Calendar.MINUTE));

        // Firing delivers the alarm's pending broadcast, and the idle lets its receiver run and
        // post notification 1000.
        alarms.fireAlarm(alarm);
        Screens.idle(10);

        Notification notification = posted(1000);
        assertEquals("SolarCalc_FCM_Message", notification.getChannelId());
        assertEquals(app.getString(R.string.daily_reminder), notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the splash screen, so the app starts the same way as from
        // the launcher.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
