/*
 * Runs the app under Robolectric and prints each screen it reaches, for looking at screens rather
 * than asserting. It starts the manifest providers and the local weather servers before any
 * activity reads them. It then follows started intents screen by screen until a screen starts
 * nothing.
 */
package in.obrirex.solarcalc;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric and prints what its screens show: the launcher and each screen it
 * starts after it, or the screen named by -Dscreen=<class name>.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Screens.startProviders();
        servers.WeatherServers.start();
        String name = System.getProperty("screen");
        Activity screen;
        if (name == null || name.isEmpty()) {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher component's class is loaded by name so that the launcher intent itself
            // is passed to the activity.
            screen = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        } else {
            screen = Screens.open(Class.forName(name).asSubclass(Activity.class));
        }
        while (true) {
            System.out.println("== " + screen.getClass().getName());
            System.out.println(Screens.texts(screen));
            // A second of looper time lets delayed starts, such as the splash's, happen before
            // asking which screen comes next.
            Screens.idle(1000);
            Activity next = Screens.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
    }
}
