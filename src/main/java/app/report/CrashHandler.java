/*
 * Builds a plain-text crash report when an uncaught exception reaches this handler and shows it in
 * ExceptionDisplay. The report holds the stack trace, a timestamp, the package name and version, a
 * country code read from shared preferences, device build fields and memory figures. It is stored
 * in the static report builder and passed to ExceptionDisplay as the "crash_report" extra. The
 * activity is started in a new, cleared task, and then the process is killed. The Context given to
 * the constructor must be able to resolve string resources, shared preferences, the package
 * manager and the activity service.
 */
package app.report;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import common.CallbackHandler;

import in.obrirex.solarcalc.ACR.ExceptionDisplay;
import in.obrirex.solarcalc.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class is a default UncaughtExceptionHandler. In case of crash
 * this collects an exception report and shows it in {@link ExceptionDisplay}
 */

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{

    public final Context context;

    public final CallbackHandler cache = new CallbackHandler(4);

    public static StringBuilder report;

    /**
     * Constructor
     *
     * @param context current context
     */
    public CrashHandler(final Context context) {
        this.context = context;
    }

    /**
     * If any crash occur this method will be invoked.
     *
     * @param t current thread
     * @param e exception
     */
    @Override
    public void uncaughtException(final Thread t, final Throwable e)
    {
        // The stack trace is rendered into a string first, so it can be appended as the last
        // section after all the app and device details.
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);

        // A new builder is created on every crash, so the static field holds only the latest
        // report and can be read without going through the intent.
        report = new StringBuilder();
        report.append("New Trace Collected\n");
        report.append("===================\n\n");
        report.append("Error Report Collected on : ");
        // Day and month names in this pattern come from the default locale, because no Locale is
        // passed.
        final DateFormat df = new SimpleDateFormat("HH:mm:ss EEE dd/MMM/yyyy zzz");
        final Date date = new Date();
        report.append(df.format(date)).append("\n");

        report.append("\n===================\n");
        report.append("App Information\n");
        report.append("===================\n");
        report.append("PACKAGE : ").append(context.getPackageName()).append("\n");

        // The "VERSION : v" text is appended before getPackageInfo runs. If the lookup fails, that
        // partial text stays without its own newline, and the next section's leading newline ends
        // the line.
        try {
            report.append("VERSION : ").append("v")
                    .append(context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName);
            report.append("\n");
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        report.append("\n===================");
        report.append("\nDevice Information\n");
        report.append("===================\n");

        // The preferences file name and key both come from string resources. If the key was never
        // stored, COUNTRY is left blank because the default is an empty string.
        final String ACR_COUNTRYCODE_FILE = context.getString(R.string.countrycode_for_crash_report);
        final String ACR_COUNTRYCODE_KEY = context.getString(R.string.countrycodekey_for_crash_report);

        final SharedPreferences preferences = context.getSharedPreferences(ACR_COUNTRYCODE_FILE, Context.MODE_PRIVATE);
        cache.target = preferences;
        final String country_code = preferences.getString(ACR_COUNTRYCODE_KEY, "");

        report.append("COUNTRY : ").append(country_code).append("\n");
        report.append("LANGUAGE : ").append(Locale.getDefault().getLanguage()).append("\n");
        report.append("BRAND : ").append(Build.BRAND).append("\n");
        report.append("DEVICE : ").append(Build.DEVICE).append("\n");
        report.append("MODEL : ").append(Build.MODEL).append("\n");
        report.append("PRODUCT : ").append(Build.PRODUCT).append("\n");
        report.append("SDK : ").append(Build.VERSION.SDK_INT).append("\n");
        report.append("RELEASE : ").append(Build.VERSION.RELEASE).append("\n");
        report.append("ID : ").append(Build.ID).append("\n");
        report.append("INCREMENTAL : ").append(Build.VERSION.INCREMENTAL).append("\n");

        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.getMemoryInfo(mi);
        // Dividing by 1024 * 1024 turns bytes into whole megabytes, and integer division
        // truncates, so 1572864 bytes becomes 1 MB.
        final long availableMegs = mi.availMem / 1048576L;
        final long totalMegs = mi.totalMem / 1048576L;

        report.append("TOTAL INTERNAL MEMORY : ").append(totalMegs).append(" MB").append("\n");
        report.append("AVAILABLE INTERNAL MEMORY : ").append(availableMegs).append(" MB").append("\n");

        report.append("\n===================");
        report.append("\nCause of Error\n");
        report.append("===================\n");
        report.append(result);
        report.append("\n");
        report.append("\n******* End of Current Report *******");

        // FLAG_ACTIVITY_NEW_TASK lets the activity start from any Context, not only an Activity.
        // CLEAR_TASK removes the crashed task's activities so the report screen stands alone.
        final Intent exceptionReportIntent = new Intent(context, ExceptionDisplay.class);
        exceptionReportIntent.putExtra("crash_report",report.toString());
        exceptionReportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(exceptionReportIntent);
        // The display activity is started before the process is killed. System.exit follows if the
        // process is still running after killProcess.
        Process.killProcess(Process.myPid());
        System.exit(10);

    }

}
