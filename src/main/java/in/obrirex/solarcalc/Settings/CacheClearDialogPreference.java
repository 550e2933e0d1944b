/*
 * Offers a confirmation dialog for clearing the app's external cache directory. The constructor
 * measures the directory and sets the dialog texts. On a positive answer onDialogClosed measures
 * it again, deletes it depth-first with deleteRecursively, and shows a non-cancelable progress
 * dialog naming the cleared size for 2.5 seconds. It shows a toast instead when the cache is
 * empty.
 */
package in.obrirex.solarcalc.Settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;


import in.obrirex.solarcalc.R;


import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;

@SuppressLint("SetWorldReadable")
public class CacheClearDialogPreference extends DialogPreference {

    /**
     * Bytes counted by calculateSize, taken in the constructor and taken again just before
     * deletion.
     */
    public long cacheSize  = 0;

    static {
        // Lets AppCompat load vector drawable resources on older platform versions, applied when
        // the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public CacheClearDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        PackageStats stats = new PackageStats("data/data/app_name/cache");
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // getExternalCacheDir returns null when external storage is unavailable, and
        // requireNonNull then throws, so the preference cannot be built.
        File cacheDir = Objects.requireNonNull(getContext().getExternalCacheDir());
        cacheSize = calculateSize(cacheDir);

        setDialogMessage(R.string.are_you_sure_to_clear_cache);
        setDialogIcon(R.drawable.clearcache_dialogicon_api19);

        setPositiveButtonText(R.string.yes);
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        if(positiveResult) {

            File cacheDir = Objects.requireNonNull(getContext().getExternalCacheDir());
            // Measured again at confirmation time because files may have changed since the
            // constructor ran; this pre-deletion size is the one reported.
            cacheSize = calculateSize(cacheDir);

            Context context = getContext();
            if (cacheSize > 0) {
                try {
                    // A failed or partial delete is ignored and the dialog still reports the full
                    // measured size.
                    deleteRecursively(getContext().getExternalCacheDir());
                } catch (Exception ignored) {
                }

                // The unit index is floor(log1024(size)). For example 1536 bytes gives
                // log10(1536)/log10(1024) ≈ 1.06, so index 1, and 1536/1024 = 1.5 is shown as "1.5
                // kB".
                String sizeText = cacheSize <= 0 ? "0 Bytes" : new DecimalFormat("#,##0.#")
                        .format(cacheSize / Math.pow(1024, (int) (Math.log10(cacheSize) / Math.log10(1024))))
                        + " " + new String[]{"Bytes", "kB", "MB", "GB", "TB"}[(int) (Math.log10(cacheSize) / Math.log10(1024))];

                // Neither the back key nor an outside touch can cancel the dialog; only the
                // runnable posted below closes it.
                Dialog cacheDel = ProgressDialog.show(getContext(), "", sizeText + " " +
                        getContext().getString(R.string.clearing_cache_files_please_wait), false,
                        false);

                cacheDel.show();
                final Runnable runnable = new DismissRunnable(this,cacheDel, 2);
                // The Handler is tied to the looper of the calling thread, which runs the runnable
                // after 2500 ms; the dismiss listener is attached before that delay can run out.
                new Handler().postDelayed(runnable, 2500);
                cacheDel.setOnDismissListener(new DialogDismissListener(this));
            } else {
                Toast.makeText(context, R.string.nothing_to_clear_in_cache, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes children first, because a directory must be empty before delete succeeds. It stops
     * at the first failure and returns false, and it removes the directory itself as well. Null or
     * missing paths return false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Only file lengths are summed, and the directory entries themselves add nothing. An entry
     * whose listFiles is null is taken to be a file, and any other entry is descended into.
     */
    public final long calculateSize(File directory) {
        long size = 0;
        // adding contents
        for (File file : directory.listFiles()) {
            if (file.listFiles() == null) {
                size += file.length();
            } else {
                size += calculateSize(file);
            }
        }
        return size;
    }
}
