/*
 * Installs a process-wide crash handler, then hands off straight to InitializeApplication and
 * closes itself.
 */
package in.obrirex.solarcalc.Initialize;

import android.content.Intent;
import android.os.Bundle;

import app.report.CrashHandler;

import base.CalcBaseActivity;

public class SplashActivity extends CalcBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash handler is installed before any other screen opens, so it covers every later
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));
        // Get the intent for the next Activity
            Intent mainIntent = new Intent(this, InitializeApplication.class);
            // finish only schedules the close, so startActivity below still runs from this
            // activity.
            this.finish();

            // Start the next activity
            startActivity(mainIntent);

    }
}
