/*
 * Bundles many unrelated callback roles in one class: menu and submenu callbacks, Play services
 * task listeners, window-inset listeners, an activity-result callback, a scheduler-config
 * provider, typeface loaders, a big-endian byte reader, the sun-times screen update and analytics
 * session start. The int kind, fixed by the constructor, picks the role, and the Object target
 * holds what that role works on; each method casts target to the type it expects, so a wrong kind
 * and target pairing fails only when such a method runs. Private fields and methods of library
 * widgets are reached by name through the reflective helpers at the end, and checked exceptions
 * from those helpers, from RemoteCall and from latch waits are rethrown unchanged through
 * sneakyThrow. A latch built by the Task constructor links the listeners: onSuccess for kind 21 or
 * onFailure counts it down, and the default branch of checkForeground waits on it.
 */
package app.handlers;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DecorToolbar;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.s9;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.encoders.DataEncoder;

import in.obrirex.solarcalc.ACR.ExceptionDisplay;
import in.obrirex.solarcalc.Contact.ContactusActivity;
import in.obrirex.solarcalc.Electrical.SafetyGuidelines;
import in.obrirex.solarcalc.Electrical.SolarElectricalSymbols;
import in.obrirex.solarcalc.Electrical.SolarElectroInfo;
import in.obrirex.solarcalc.Initialize.MainActivity;
import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Settings.SettingsPrefActivity;
import in.obrirex.solarcalc.Solar.GetLocationActivity;
import in.obrirex.solarcalc.Solar.PVArrayShadowCalc;
import in.obrirex.solarcalc.Solar.SPVOffGridSystemSizingCalc;
import in.obrirex.solarcalc.Solar.SolarIrradianceCalc;
import in.obrirex.solarcalc.Solar.SolarRooftopCalc;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;
import in.obrirex.solarcalc.Solar.SolarVdCalc;
import in.obrirex.solarcalc.Solar.SunPositionView;
import in.obrirex.solarcalc.ZalraRel.ZalraRelActivity;

import app.ui.LocationHandler;
import app.solar.listeners.SunPathToggleListener;
import app.solar.listeners.TiltAngleAnimator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import javax.inject.Provider;

import l3.e4_2;
import l3.i3_2;
import l3.t3_2;
import l3.w3_2;
import l3.x5_2;
import l3.z2_2;
import l3.z4_2;

// Shared callback class: "kind" selects which role an instance plays and what "target" holds.
public class TaggedHandler implements MenuBuilder.Callback, MenuPresenter.Callback,
        OnFailureListener, OnSuccessListener, RemoteCall,
        OnApplyWindowInsetsListener, ViewUtils.OnApplyWindowInsetsListener, Provider,
        ActivityResultCallback, OnCompleteListener {

    /**
     * Only the values 0, 14, 15, 21 and 24 are tested by the methods below; every other value
     * takes their default branches.
     */
    public final int kind;

    /**
     * Public and mutable; each method casts it to the type its role expects, so the first use with
     * a mismatched type throws ClassCastException.
     */
    public Object target;

    /**
     * Kind 22 gets a Handler on the main looper; every other kind starts with an empty
     * ConcurrentHashMap, which createFromFontFamily fills, so the font helpers need an instance
     * built here with a kind other than 22.
     */
    public TaggedHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                // Kind 22 keeps a Handler bound to the main looper.
                target = new Handler(Looper.getMainLooper());
                break;
            default:
                target = new ConcurrentHashMap<>();
                break;
        }
    }

    /**
     * The caller pairs kind with a target of the matching type, for example 24 with an
     * ExceptionDisplay, 15 with an AppBarLayout or 14 with an x5_2; nothing is checked here.
     */
    public TaggedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 3 keeps the Authenticator as target.
     */
    public TaggedHandler(javax.mail.Authenticator target) {
        kind = 3;
        this.target = target;
    }

    /**
     * The Task argument is not stored; target becomes a latch of count one, which the kind-21
     * branch of onSuccess or onFailure releases and the default branch of checkForeground waits
     * on.
     */
    public TaggedHandler(Task source) {
        kind = 21;
        this.target = new CountDownLatch(1);
    }

    /**
     * Kind 7 wraps the buffer for readUnsignedInt and skip.
     */
    public TaggedHandler(ByteBuffer buffer) {
        kind = 7;
        target = buffer;
        // The byte order is set on the caller's buffer itself, so other readers of the same buffer
        // also read big-endian from here on.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * The holder goes through Preconditions.checkNotNull before it is stored.
     */
    public TaggedHandler(w3_2 holder) {
        kind = 13;
        Preconditions.checkNotNull(holder);
        target = holder;
    }

    // Picks the entry closest to the requested weight (400 or 700) and italic flag.
    public static Object selectBestMatch(Object[] elements, int style,
                                         ToIntFunction<Object> weight, Predicate<Object> italic) {
        // Starting with no match means an empty array returns null and any non-empty array returns
        // some element.
        Object match = null;
        int minDist = Integer.MAX_VALUE;

        // Only the BOLD and ITALIC bits of style count: without BOLD the wanted weight is 400,
        // with it 700.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;

        for (Object el : elements) {
            // The weight gap counts double and an italic mismatch adds one, so any weight
            // difference outranks italic. Example for BOLD and ITALIC (700, italic): weight 400
            // italic scores 600, weight 700 upright scores 1, so the upright 700 wins.
            int dist = Math.abs(weight.applyAsInt(el) - targetWeight) * 2;
            dist += italic.test(el) == targetItalic ? 0 : 1;
            // The strict comparison keeps the first of several equally scored entries.
            if (match == null || minDist > dist) {
                match = el;
                minDist = dist;
            }
        }
        return match;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Only kind 0 acts; target is then an action bar object whose private mDecorToolbar and
        // mWindowCallback fields are read by name.
        switch (kind) {
            case 0:
                Object actionBar = target;
                // The menu view is the private mMenuView of the toolbar's view group; a null view
                // counts as no overflow showing.
                ActionMenuView menuView = (ActionMenuView) field(((DecorToolbar) field(actionBar, "mDecorToolbar")).getViewGroup(), "mMenuView");
                boolean z = false;
                if (menuView != null) {
                    if (menuView.isOverflowMenuShowing()) {
                        z = true;
                    }
                }
                Window.Callback windowCallback = (Window.Callback) field(actionBar, "mWindowCallback");
                // With the overflow showing, the window callback is told the panel closed;
                // otherwise it is asked to prepare the panel and is told it opened only when
                // preparing returns true.
                if (z) {
                    windowCallback.onPanelClosed(108, menuBuilder);
                } else if (windowCallback.onPreparePanel(0, null, menuBuilder)) {
                    windowCallback.onMenuOpened(108, menuBuilder);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // For SubMenuBuilder menus, the root menu gets close(false) first. The optional presenter
        // callback is then always notified.
        if ((menuBuilder instanceof SubMenuBuilder)) {
            menuBuilder.getRootMenu().close(false);
        }
        // Kind is not checked here; target must be a BaseMenuPresenter, and its own callback gets
        // the same menu and flag after the root menu is closed.
        BaseMenuPresenter presenter = (BaseMenuPresenter) target;
        MenuPresenter.Callback callback = presenter.getCallback();
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        BaseMenuPresenter presenter = (BaseMenuPresenter) target;

        MenuBuilder menuBuilder2 = (MenuBuilder) field(presenter, "mMenu");
        // Returns false without touching presenter state when the presenter's own menu mMenu
        // comes back.
        if (menuBuilder == menuBuilder2) {
            return false;
        }
        // Any other menu reaching here must be a SubMenuBuilder, or the cast throws. Its item id is
        // saved in presenter.mOpenSubMenuId before the callback runs.
        setField(presenter, "mOpenSubMenuId", ((SubMenuBuilder) menuBuilder).getItem().getItemId());
        MenuPresenter.Callback callback = presenter.getCallback();
        boolean z = false;
        if (callback != null) {
            z = callback.onOpenSubMenu(menuBuilder);
        }
        // The presenter callback's answer is returned, or false when there is no callback;
        // mOpenSubMenuId stays set either way.
        return z;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Runs the same for every kind, so only instances that hold a latch, as the Task
        // constructor builds, can serve as failure listeners; the exception is dropped and the
        // waiting thread just wakes.
        CountDownLatch countDownLatch = (CountDownLatch) target;
        countDownLatch.countDown();
    }

    @Override
    public final void onActivityResult(Object object) {
        // Both branches forward the same result; the choice by kind is made in handleResult.
        switch (kind) {
            case 24:
                handleResult((ActivityResult) object);
                break;
            default:
                handleResult((ActivityResult) object);
        }
    }

    @Override
    public final Object get() {
        // target must be a Provider of Clock; a new Clock is pulled and a new SchedulerConfig
        // built on each call, so callers that need one shared config must keep the result.
        Clock clock = (Clock) ((Provider) target).get();
        // Builds one config per Priority value. Each config copies its flags, delta and maximum
        // allowed delay, so the entries are independent.
        SchedulerConfig.Builder builder = SchedulerConfig.builder();

        Priority defaultPriority = Priority.DEFAULT;
        SchedulerConfig.ConfigValue.Builder defaultConfig = SchedulerConfig.ConfigValue.builder();
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultConfig.setFlags(defaultFlags);
        // DEFAULT uses a delta of 30000 and HIGHEST a delta of 1000. All three allow a delay of
        // up to 86400000.
        defaultConfig.setDelta(30000L);
        defaultConfig.setMaxAllowedDelay(86400000L);
        SchedulerConfig.ConfigValue defaultValue = defaultConfig.build();
        builder.addConfig(defaultPriority, defaultValue);

        Priority highestPriority = Priority.HIGHEST;
        SchedulerConfig.ConfigValue.Builder highestConfig = SchedulerConfig.ConfigValue.builder();
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestConfig.setFlags(highestFlags);
        highestConfig.setDelta(1000L);
        highestConfig.setMaxAllowedDelay(86400000L);
        SchedulerConfig.ConfigValue highestValue = highestConfig.build();
        builder.addConfig(highestPriority, highestValue);

        // VERY_LOW first gets empty flags like the others, then its flags are replaced by a set
        // holding only DEVICE_IDLE; its delta equals its maximum delay.
        Priority veryLowPriority = Priority.VERY_LOW;
        SchedulerConfig.ConfigValue.Builder veryLowConfig = SchedulerConfig.ConfigValue.builder();
        Set emptyFlags = Collections.emptySet();
        if (emptyFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowConfig.setFlags(emptyFlags);
        veryLowConfig.setDelta(86400000L);
        veryLowConfig.setMaxAllowedDelay(86400000L);
        SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowConfig.setFlags(veryLowFlags);
        SchedulerConfig.ConfigValue veryLowValue = veryLowConfig.build();
        builder.addConfig(veryLowPriority, veryLowValue);

        // The clock goes to the builder before the null check, so a null clock ends in the
        // NullPointerException below before build() is reached.
        builder.setClock(clock);
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority constant must have a map entry. Adding a priority value without an entry
        // above makes build() throw IllegalStateException.
        return builder.build();
    }

    /**
     * Copies a font resource into a cache temp file and loads it; returns null when no temp file
     * is available, when the copy fails, or when loading throws a RuntimeException.
     */
    public Typeface createFromResource(Context context,
                                         Resources resources, int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        Typeface typeface = null;
        try {
            // A false return from copyToFile leaves typeface null, and that null is returned.
            if (TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                typeface = Typeface.createFromFile(tmpFile.getPath());
            }
            return typeface;
        } catch (RuntimeException e) {
            typeface = null;
        } finally {
            // The finally block runs before either return completes, so the temp file is removed
            // on every path, the successful one included.
            tmpFile.delete();
        }
        return typeface;
    }

    public final void handleResult(ActivityResult activityResult) {
        // Kind 24 targets an ExceptionDisplay. Any other kind must target a
        // ZalraRelActivity. The activity result content is not read on either path.
        switch (kind) {
            case 24:
                ((ExceptionDisplay) target).returnToMain();
                break;
            default:
                ZalraRelActivity thisZalraRelActivity = (ZalraRelActivity)
                        target;
                thisZalraRelActivity.restartActivity();
                break;
        }
    }

    @Override
    public final void accept(Object client, Object o) {
        try {
            // target holds the Parcelable payload, which may be null; o must be a
            // TaskCompletionSource and client a BaseGmsClient whose service binder receives the
            // call.
            Parcelable tokenData = (Parcelable) target;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) o;
            IInterface service = ((BaseGmsClient<?>) client).getService();
            // The Parcel is taken from the pool and must be recycled, which the finally below
            // does.
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(service.asBinder().getInterfaceDescriptor());
            // An int marker comes before the payload: 0 when target is null, or 1 followed by the
            // Parcelable written with flags 0.
            if (tokenData == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                tokenData.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 with no reply parcel; the Parcel is recycled whether transact
                // returns or throws.
                service.asBinder().transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            // The task gets its null result only after transact returns; if anything above throws,
            // the Throwable propagates as is and the task is never completed.
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onSuccess(Object object) {
        AppUpdateInfo updateInfo;
        switch (kind) {
            // Kind 21 ignores the success value and releases the latch from the Task constructor.
            case 21:
                ((CountDownLatch) target).countDown();
                break;
            default:
                // Every other kind expects an AppUpdateInfo value and a MainActivity target.
                updateInfo = (AppUpdateInfo) object;
                // Only when availability is 2 and the default option for type 0 is allowed is the
                // update flow tried; otherwise control falls through to the install status check
                // below.
                if (updateInfo.updateAvailability() == 2) {
                    boolean z = false;
                    if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                        z = true;
                    }
                    if (z) {
                        try {
                            MainActivity activity = (MainActivity) target;
                            AppUpdateOptions defaultOptions = AppUpdateOptions.defaultOptions(0);
                            if (activity != null) {
                                if (updateInfo.isUpdateTypeAllowed(defaultOptions)) {
                                    // The download's progress reaches the activity's install listener.
                                    activity.appUpdateManager.registerListener(activity.updateListener);
                                    // The update manager starts the flow at most once per update info
                                    // object. Repeat deliveries of the same object return here
                                    // without doing anything.
                                    // 141 is the request code that comes back in the
                                    // activity's result callback.
                                    if (activity.appUpdateManager.startUpdateFlowForResult(updateInfo, activity, defaultOptions, 141)) {
                                        // A started flow breaks out of the switch, skipping the
                                        // status check and the log, while a refused start returns.
                                        break;
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                // Reached only when no update flow was tried: status 11 shows the downloaded
                // snackbar, and any other status is logged as an error.
                if (updateInfo.installStatus() == 11) {
                    ((MainActivity) target).showUpdateDownloadedSnackbar();
                    break;
                }
                Log.e("MainActivity", "checkForAppUpdateAvailability: something else");
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Kind 0 never navigates and reports the item as not handled.
        int kind = this.kind;
        boolean kres = false;
        switch (kind) {
            case 0:
                return false;
            default:
                Object navListener = target;
                // A null target also returns false. Otherwise target is a LocationHandler whose
                // own target field must be the MainActivity used for every intent and drawer call
                // below.
                if (navListener != null) {
                    LocationHandler mainActivity = (LocationHandler) navListener;

                    int itemId = menuItem.getItemId();

                    // Each branch that opens a screen sets FLAG_ACTIVITY_NEW_TASK with
                    // FLAG_ACTIVITY_CLEAR_TOP and then closes the drawer; nav_home only closes it.
                    if (itemId == R.id.nav_home) {
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();
                    } else if (itemId == R.id.nav_contactus) {
                        Intent contact_us = new Intent((MainActivity) mainActivity.target,
                                ContactusActivity.class);
                        contact_us.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(contact_us);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.nav_settings) {
                        Intent settings = new Intent((MainActivity) mainActivity.target,
                                SettingsPrefActivity.class);
                        settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(settings);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.nav_rateapp) {
                        try {
                            // The thank-you toast shows first. The market URI is tried and, when
                            // no activity handles it, the web store page is opened instead; the
                            // drawer closes after either.
                            Toast.makeText((MainActivity) mainActivity.target, R.string.
                                    thank_you_for_your_support, Toast.LENGTH_SHORT).show();
                            Uri uri = Uri.parse("market://details?id=" +
                                    (((MainActivity) mainActivity.target).getPackageName()));
                            Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                            ((MainActivity) mainActivity.target).startActivity(rateApp);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                                    (((MainActivity) mainActivity.target).getPackageName()));
                            Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
                            ((MainActivity) mainActivity.target).startActivity(rateApp);
                        }
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.array_shadow) {
                        Intent shadow = new Intent((MainActivity) mainActivity.target,
                                PVArrayShadowCalc.class);
                        shadow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(shadow);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();


                    } else if (itemId == R.id.offgrid_sizing) {
                        Intent pvArrayOffgrid = new Intent((MainActivity) mainActivity.target,
                                SPVOffGridSystemSizingCalc.class);
                        pvArrayOffgrid.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(pvArrayOffgrid);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();


                    } else if (itemId == R.id.solar_vd) {
                        Intent one = new Intent((MainActivity) mainActivity.target, SolarVdCalc.class);
                        one.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(one);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.solar_rooftop) {
                        Intent two = new Intent((MainActivity) mainActivity.target, SolarRooftopCalc.class);
                        two.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(two);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.solar_irradiance) {
                        Intent three = new Intent((MainActivity) mainActivity.target, SolarIrradianceCalc.class);
                        three.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(three);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.compass_activity) {
                        Intent four = new Intent((MainActivity) mainActivity.target, ZalraRelActivity.class);
                        four.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(four);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.tilt_activity) {
                        Intent five = new Intent((MainActivity) mainActivity.target, SolarTiltAngle.class);
                        five.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(five);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.nav_solar_electrical_symbols) {
                        Intent six = new Intent((MainActivity) mainActivity.target, SolarElectricalSymbols.class);
                        six.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(six);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.solar_electro_info) {
                        Intent seven = new Intent((MainActivity) mainActivity.target, SolarElectroInfo.class);
                        seven.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(seven);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.solar_safety_precautions) {

                        Intent safety = new Intent((MainActivity) mainActivity.target, SafetyGuidelines.class);
                        safety.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ((MainActivity) mainActivity.target).startActivity(safety);
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.electro_calc) {

                        // Companion app items follow one pattern: launch the installed app through
                        // its launch intent, otherwise open its store page by market URI, with the
                        // web page as fallback when no activity handles that URI.
                        if (((MainActivity) mainActivity.target).isPackageInstalled("com.solarelectrocalc.electrocalc")) {

                            Intent electro = ((MainActivity) mainActivity.target)
                                    .getPackageManager()
                                    .getLaunchIntentForPackage("com.solarelectrocalc.electrocalc");
                            electro.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((MainActivity) mainActivity.target).startActivity(electro);
                            ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();


                        } else {

                            String link1 = "market://details?id=com.solarelectrocalc.electrocalc";
                            String link_g1 = "https://play.google.com/store/apps/details?id=com.solarelectrocalc.electrocalc";

                            try {
                                Uri uri = Uri.parse(link1);
                                Intent electrogle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(electrogle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                            } catch (ActivityNotFoundException e) {
                                Uri uri = Uri.parse(link_g1);
                                Intent electrogle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(electrogle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();


                            }

                        }


                    } else if (itemId == R.id.nav_minitools) {
                        // Same launch-or-store pattern as the item above, for another package.
                        if (((MainActivity) mainActivity.target).isPackageInstalled("com.solarelectrocalc.minitools")) {

                            Intent minitools = ((MainActivity) mainActivity.target)
                                    .getPackageManager()
                                    .getLaunchIntentForPackage("com.solarelectrocalc.minitools");
                            minitools.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((MainActivity) mainActivity.target).startActivity(minitools);
                            ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                        } else {

                            String link2 = "market://details?id=com.solarelectrocalc.minitools";
                            String link_g2 = "https://play.google.com/store/apps/details?id=com.solarelectrocalc.minitools";

                            try {
                                Uri uri = Uri.parse(link2);
                                Intent minitoolsgle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(minitoolsgle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                            } catch (ActivityNotFoundException e) {
                                Uri uri = Uri.parse(link_g2);
                                Intent minitoolsgle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(minitoolsgle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();
                            }

                        }

                    } else if (itemId == R.id.nav_sudoku_puzzle) {


                        // Same launch-or-store pattern again, for another package.
                        if (((MainActivity) mainActivity.target).isPackageInstalled("com.solarelectrocalc.sudokusquare")) {

                            Intent sudoku = ((MainActivity) mainActivity.target)
                                    .getPackageManager()
                                    .getLaunchIntentForPackage("com.solarelectrocalc.sudokusquare");
                            sudoku.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((MainActivity) mainActivity.target).startActivity(sudoku);
                            ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                        } else {

                            String link3 = "market://details?id=com.solarelectrocalc.sudokusquare";
                            String link_g3 = "https://play.google.com/store/apps/details?id=com.solarelectrocalc.sudokusquare";
                            try {
                                Uri uri = Uri.parse(link3);
                                Intent sudokugle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(sudokugle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                            } catch (ActivityNotFoundException e) {
                                Uri uri = Uri.parse(link_g3);
                                Intent sudokugle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(sudokugle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                            }

                        }


                    } else if (itemId == R.id.nav_tinycompass) {

                        // Same launch-or-store pattern again, for another package.
                        if (((MainActivity) mainActivity.target).isPackageInstalled("com.solarelectrocalc.tinycompass")) {

                            Intent tinycompass = ((MainActivity) mainActivity.target)
                                    .getPackageManager()
                                    .getLaunchIntentForPackage("com.solarelectrocalc.tinycompass");
                            tinycompass.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((MainActivity) mainActivity.target).startActivity(tinycompass);
                            ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();
                        } else {
                            String link4 = "market://details?id=com.solarelectrocalc.tinycompass";
                            String link_g4 = "https://play.google.com/store/apps/details?id=com.solarelectrocalc.tinycompass";
                            try {
                                Uri uri = Uri.parse(link4);
                                Intent tinycompassgle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(tinycompassgle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();
                            } catch (ActivityNotFoundException e) {
                                Uri uri = Uri.parse(link_g4);
                                Intent tinycompassgle = new Intent(Intent.ACTION_VIEW, uri);
                                ((MainActivity) mainActivity.target).startActivity(tinycompassgle);
                                ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();
                            }
                        }


                    } else if (itemId == R.id.nav_all_apps) {
                        try {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en");
                            Intent allApps = new Intent(Intent.ACTION_VIEW, uri);
                            ((MainActivity) mainActivity.target).startActivity(allApps);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en");
                            Intent allApps = new Intent(Intent.ACTION_VIEW, uri);
                            ((MainActivity) mainActivity.target).startActivity(allApps);
                        }
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.nav_about_us) {
                        // Opens the page in an outside viewer and shows a toast saying so; unlike
                        // the store items, no fallback is tried.
                        Uri uri = Uri.parse("https://app-info.example/about/");
                        Intent gotoaboutus = new Intent(Intent.ACTION_VIEW, uri);
                        ((MainActivity) mainActivity.target).startActivity(gotoaboutus);
                        Toast.makeText((MainActivity) mainActivity.target, R.string.opening_in_external_browser, Toast.LENGTH_SHORT).show();
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    } else if (itemId == R.id.nav_privacy_policy) {

                        Uri uri = Uri.parse("https://app-info.example/privacy-policy/");
                        Intent gotoaboutus = new Intent(Intent.ACTION_VIEW, uri);
                        ((MainActivity) mainActivity.target).startActivity(gotoaboutus);
                        Toast.makeText((MainActivity) mainActivity.target, R.string.
                                opening_in_external_browser, Toast.LENGTH_SHORT).show();
                        ((MainActivity) mainActivity.target).drawerLayout.closeDrawers();

                    }

                    // An unknown item id also reaches this point. Whatever the toggle does, the
                    // final call leaves the item checked, and the item is reported handled.
                    if (menuItem.isChecked()) {
                        menuItem.setChecked(false);
                    } else {
                        menuItem.setChecked(true);
                    }
                    menuItem.setChecked(true);
                    kres = true;
                }

        }
        return kres;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding relativePadding) {
        // target must be a BottomAppBar; its private padding flags and cached insets are read and
        // written by name.
        BottomAppBar bottomAppBar = (BottomAppBar) target;
        boolean recreateFab = false;

        // For each edge whose padding flag is on, the cached inset is compared with the new system
        // inset and then overwritten; a change on the left or bottom sets recreateFab. Example:
        // cached leftInset 0 and new left inset 48 give recreateFab true and leftInset 48.
        if ((boolean) field(bottomAppBar, "paddingLeftSystemWindowInsets")) {
            recreateFab = (int) field(bottomAppBar, "leftInset") != windowInsets.getSystemWindowInsetLeft();
            setField(bottomAppBar, "leftInset", windowInsets.getSystemWindowInsetLeft());
        }

        if ((boolean) field(bottomAppBar, "paddingBottomSystemWindowInsets")) {
            recreateFab |= (int) field(bottomAppBar, "bottomInset") != windowInsets.getSystemWindowInsetBottom();
            setField(bottomAppBar, "bottomInset", windowInsets.getSystemWindowInsetBottom());
        }

        BottomAppBar bottomAppBar2 = (BottomAppBar) target;
        boolean recreateFabMargin = false;

        // The right edge has its own flag but the same compare-then-store step.
        if ((boolean) field(bottomAppBar2, "paddingRightSystemWindowInsets")) {
            recreateFabMargin = (int) field(bottomAppBar2, "rightInset") != windowInsets.getSystemWindowInsetRight();
            setField(bottomAppBar2, "rightInset", windowInsets.getSystemWindowInsetRight());
        }

        // When any tracked inset changed, the menu and mode animators that exist are cancelled
        // before the two private layout methods are invoked by name; a null animator is skipped.
        if (recreateFab || recreateFabMargin) {
            bottomAppBar2 = (BottomAppBar) target;
            Animator animator = (Animator) field(bottomAppBar2, "menuAnimator");
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = (Animator) field(bottomAppBar2, "modeAnimator");
            if (animator2 != null) {
                animator2.cancel();
            }

            call(bottomAppBar, BottomAppBar.class, "setCutoutState");
            call(target, BottomAppBar.class, "setActionMenuViewPosition");
        }
        // The insets are returned as received, not consumed.
        return windowInsets;
    }

    public final void writeEntries(Object entries, BufferedWriter writer)
            throws IOException {
        DataEncoder config = (DataEncoder) target;
        // encode writes the entries and finishes. The flush pushes buffered output through, but
        // the writer stays open for the caller to close.
        config.encode(entries, writer);
        writer.flush();
    }

    /**
     * target must be the ConcurrentHashMap from the int constructor; the native handle of each
     * loaded typeface is recorded there with the family it came from.
     */
    public Typeface createFromFontFamily(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family,
                                         Resources resources, int style) {
        // An empty entry list yields a null best match and a null result before anything is
        // loaded.
        FontResourcesParserCompat.FontFileResourceEntry bestFont = (FontResourcesParserCompat.FontFileResourceEntry) selectBestMatch(family.getEntries(), style,
                el -> ((FontResourcesParserCompat.FontFileResourceEntry) el).getWeight(), el -> ((FontResourcesParserCompat.FontFileResourceEntry) el).isItalic());
        if (bestFont == null) {
            return null;
        }
        int resourceId = bestFont.getResourceId();
        String resourceName = bestFont.getFileName();
        Typeface typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, resourceId, resourceName, style);

        long nativeFace;
        if (typeface != null) {
            try {
                // The handle comes from the private native_instance field of Typeface; if the
                // field is missing or unreadable the error is logged and the handle counts as 0.
                Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                nativeFace = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeFace = 0L;
            }
        } else {
            nativeFace = 0L;
        }

        // A handle of 0 stores nothing, but the typeface, possibly null, is still returned; a
        // repeated handle replaces the earlier family.
        if (nativeFace != 0L) {
            ((ConcurrentHashMap) target).put(nativeFace, family);
        }
        return typeface;

    }

    public FontsContractCompat.FontInfo findBestFont(int style, FontsContractCompat.FontInfo[] fonts) {
        // Same weight and italic scoring as selectBestMatch, with the font info's own accessors.
        return (FontsContractCompat.FontInfo) selectBestMatch(fonts, style,
                el -> ((FontsContractCompat.FontInfo) el).getWeight(), el -> ((FontsContractCompat.FontInfo) el).isItalic());
    }

    /**
     * Same temp-file steps as createFromResource, with bytes copied from the stream; the stream is
     * not closed here, so the caller keeps ownership of it.
     */
    public Typeface createFromStream(Context context, InputStream in) {
        File outFile = TypefaceCompatUtil.getTempFile(context);
        if (outFile == null) {
            return null;
        }
        Typeface t = null;
        try {
            if (TypefaceCompatUtil.copyToFile(outFile, in)) {
                t = Typeface.createFromFile(outFile.getPath());
            }
            return t;
        } catch (RuntimeException e) {
            t = null;
        } finally {
            outFile.delete();
        }
        return t;
    }

    /**
     * An empty array returns null at once; otherwise the best-scored font's URI is opened through
     * the content resolver.
     */
    public Typeface createFromFontFiles(Context context, FontsContractCompat.FontInfo[] fonts, final int style) {
        if (fonts.length < 1) {
            return null;
        }

        FontsContractCompat.FontInfo font = findBestFont(style, fonts);

        InputStream inputStream = null;
        try {
            // An IOException while opening gives null; the stream is closed quietly in finally
            // once createFromStream has copied it, on every path.
            inputStream = context.getContentResolver().openInputStream(font.getUri());
            return createFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (kind) {
            case 15:
                // Kind 15 expects an AppBarLayout target.
                AppBarLayout appBarLayout = (AppBarLayout) target;

                // The insets are kept only when the layout fits system windows. Otherwise null is
                // stored.
                WindowInsetsCompat windowInsets2 = ViewCompat.getFitsSystemWindows(appBarLayout) ? windowInsets : null;

                // When the new value equals the cached lastInsets, nothing is stored and no layout
                // is requested.
                if (!ObjectsCompat.equals(field(appBarLayout, "lastInsets"), windowInsets2)) {
                    setField(appBarLayout, "lastInsets", windowInsets2);
                    // Drawing is turned on only when a status bar foreground exists and the stored
                    // insets have a positive top. Example: a top inset of 0, or a layout that does
                    // not fit system windows and so stores null, gives willNotDraw true.
                    boolean z = true;
                    if (appBarLayout.getStatusBarForeground() == null ||
                            (windowInsets2 != null ? windowInsets2.getSystemWindowInsetTop() : 0) <= 0) {
                        z = false;
                    }

                    appBarLayout.setWillNotDraw(!z);
                    appBarLayout.requestLayout();
                }
                return windowInsets;
            default:
                // Any other kind treats target as a BaseTransientBottomBar: the left, bottom and
                // right insets go into its private extra-margin fields and its private
                // updateMargins runs on every call, with no comparison to earlier values.
                setField(target, "extraLeftMarginWindowInset", windowInsets.getSystemWindowInsetLeft());
                setField(target, "extraBottomMarginWindowInset", windowInsets.getSystemWindowInsetBottom());
                setField(target, "extraRightMarginWindowInset", windowInsets.getSystemWindowInsetRight());
                call(target, BaseTransientBottomBar.class, "updateMargins");
        }
        return windowInsets;
    }

    @Override
    public final void onComplete(Task task) {
        // A successful task returns here and nothing follows; only an ApiException failure is
        // caught below.
        try {
            ((Task<?>) task).getResult(ApiException.class);
        } catch (ApiException exception) {
            // Only status code 6 is acted on, other codes are ignored, and the exception must then
            // be a ResolvableApiException or the cast throws.
            if (exception.getStatusCode() == 6) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    // target must be the GetLocationActivity; a non-null resolution is launched
                    // with request code 1, whose result comes back to that activity's result
                    // callback, and a null one does nothing.
                    GetLocationActivity gps = (GetLocationActivity) target;
                    PendingIntent pending = resolvable.getResolution();
                    if (pending != null) {
                        Preconditions.checkNotNull(pending);
                        gps.startIntentSenderForResult(pending.getIntentSender(), 1, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    // Reads a big-endian 32-bit value as unsigned.
    public final long readUnsignedInt() {
        // getInt reads four bytes in big-endian order and moves on by 4; the mask keeps the low 32
        // bits in a long. Example: bytes FF FF FF FF give int -1 and result 4294967295.
        return ((ByteBuffer) target).getInt() & 4294967295L;
    }

    public final void applyFabDrawable(Drawable drawable) {
        // A null drawable leaves the button's current image in place.
        if (drawable != null) {
            ((FloatingActionButton) target).setImageDrawable(drawable);
        }
    }

    public final void skip(int count) {
        // Moves the read position by count bytes, backward for a negative count; a position past
        // the limit or below zero makes Buffer.position throw IllegalArgumentException.
        ByteBuffer buffer = (ByteBuffer) target;
        ((Buffer) buffer).position(buffer.position() + count);
    }

    /**
     * target must be the SolarTiltAngle screen. Sunrise, sunset and noon are parsed as UTC and
     * shown in the device zone, daylength is shown as given, and the same times then drive the
     * daylight bar, the sun marker icons, the sun path toggle and the arc animation.
     */
    public final void updateSunTimes(String sunrise, String sunset, String noon,
                                String daylength) {
        DateFormat utcFormat = new SimpleDateFormat(
                "hh:mm:ss a", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObject = null;
        // Each time string must match the English pattern hh:mm:ss a; a ParseException is only
        // printed and leaves the Date null for the formatting that follows.
        try {
            dateObject = utcFormat.parse(sunrise);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat currentTZFormat = new SimpleDateFormat(
                "hh:mm:ss a", Locale.ENGLISH);
        currentTZFormat.setTimeZone(TimeZone.getDefault());
        String dateAsCurrentTimeZone = currentTZFormat.format(dateObject);
        String sunriseTime = "";
        // This formatter keeps the default zone, so the UTC instant is printed as local 12-hour
        // time. Example: 06:00:00 AM UTC on a device at UTC+5:30 shows 11:30 AM.
        DateFormat timeFormat2 = new SimpleDateFormat(
                "hh:mm a", Locale.ENGLISH);
        sunriseTime = timeFormat2.format(dateObject);
        DateFormat utcFormat2 = new SimpleDateFormat(
                "hh:mm:ss a", Locale.ENGLISH);
        utcFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObject2 = null;
        try {
            dateObject2 = utcFormat2.parse(sunset);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat currentTZFormat2 = new SimpleDateFormat(
                "hh:mm:ss a", Locale.ENGLISH);
        currentTZFormat2.setTimeZone(TimeZone.getDefault());
        String DateAsCurrentTimeZone2 = currentTZFormat2.format(dateObject2);
        String sunsetTime = "";
        DateFormat timeFormat3 = new SimpleDateFormat(
                "hh:mm a", Locale.ENGLISH);
        sunsetTime = timeFormat3.format(dateObject2);
        DateFormat utcFormat3 = new SimpleDateFormat(
                "hh:mm:ss a", Locale.ENGLISH);
        utcFormat3.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObject3 = null;
        try {
            dateObject3 = utcFormat3.parse(noon);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat currentTZFormat3 = new SimpleDateFormat(
                "hh:mm:ss a", Locale.ENGLISH);
        currentTZFormat3.setTimeZone(TimeZone.getDefault());
        String DateAsCurrentTimeZone3 = currentTZFormat3.format(dateObject3);
        String noonTime = "";
        DateFormat timeFormat4 = new SimpleDateFormat(
                "hh:mm a", Locale.ENGLISH);
        noonTime = timeFormat4.format(dateObject3);
        ((SolarTiltAngle) target).sunriseProgress.setVisibility(View.GONE);
        (((SolarTiltAngle) target)).sunsetProgress.setVisibility(
                View.GONE);
        (((SolarTiltAngle) target)).meridianProgress.setVisibility(
                View.GONE);
        (((SolarTiltAngle) target)).daylengthProgress.setVisibility(
                View.GONE);
        // The progress spinners are hidden before the values fill their text views; daylength goes
        // in unchanged through Html.fromHtml.
        TextView sunrise_time = (TextView)  (((SolarTiltAngle) target)).findViewById(R.id.sunrise_time);
        sunrise_time.setText(Html.fromHtml(sunriseTime));
        TextView sunset_time = (TextView)  (((SolarTiltAngle) target)).findViewById(R.id.sunset_time);
        sunset_time.setText(Html.fromHtml(sunsetTime));
        TextView solar_meridian = (TextView)  (((SolarTiltAngle) target)).findViewById(R.id.solar_meridian);
        solar_meridian.setText(Html.fromHtml(noonTime));
        TextView daylength_time = (TextView)  (((SolarTiltAngle) target)).findViewById(R.id.daylength_time);
        daylength_time.setText(Html.fromHtml(daylength));
        // The 24-hour local forms are split back into hour and minute ints for the daylight bar
        // and SunPositionView.
        String sunrisearcTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(dateObject);
        String sunseArctTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(dateObject2);
        String noonArcTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(dateObject3);
        String[] arr1 = sunrisearcTime.split(":");
        int hours1 = Integer.parseInt(arr1[0].trim());
        int minutes1 = Integer.parseInt(arr1[1].trim());
        String[] arr2 = sunseArctTime.split(":");
        int hours2 = Integer.parseInt(arr2[0].trim());
        int minutes2 = Integer.parseInt(arr2[1].trim());
        String[] arr3 = noonArcTime.split(":");
        int hours3 = Integer.parseInt(arr3[0].trim());
        int minutes3 = Integer.parseInt(arr3[1].trim());

        TextView daylength_timetimer = (TextView)  (((SolarTiltAngle) target)).findViewById(R.id.sunpath_daylength_value);
        daylength_timetimer.setText(Html.fromHtml(daylength));
        (((SolarTiltAngle) target)).daylengthProgressBar = (ProgressBar)  (((SolarTiltAngle) target)).findViewById(R.id.daylength_progress);
        // The current time is read in the default zone, the same zone as the local times derived
        // above.
        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        // All times become minutes since local midnight. Example: sunrise 06:15 is 375 and sunset
        // 18:45 is 1125, so the bar's maximum is 750.
        int startTime = hours1 * 60 + minutes1;
        int endTime = hours2 * 60 + minutes2;
        int currTime = hours * 60 + minutes;
        (((SolarTiltAngle) target)).daylengthProgressBar.setMax(endTime - startTime);
        // The bar is advanced on a separate thread by TiltAngleAnimator, which gets this handler,
        // the current minute and the sunrise minute.
        new Thread(new TiltAngleAnimator(this, currTime, startTime))
                .start();

        ImageView left_circle1 = (ImageView)  (((SolarTiltAngle) target)).findViewById(R.id.circle_left1);
        ImageView left_circle2 = (ImageView)  (((SolarTiltAngle) target)).findViewById(R.id.circle_left2);
        ImageView right_circle1 = (ImageView)  (((SolarTiltAngle) target)).findViewById(R.id.circle_right1);
        ImageView right_circle2 = (ImageView)  (((SolarTiltAngle) target)).findViewById(R.id.circle_right2);

        // Left icons switch once the current minute passes sunrise and right icons once it reaches
        // sunset: a time equal to sunrise keeps the before-sunrise icon, a time equal to sunset
        // shows the after-sunset icon.
        if (startTime < currTime) {
            left_circle1.setVisibility(View.GONE);
            left_circle2.setVisibility(View.VISIBLE);
        } else {
            left_circle1.setVisibility(View.VISIBLE);
            left_circle2.setVisibility(View.GONE);
        }

        if (endTime > currTime) {
            right_circle1.setVisibility(View.VISIBLE);
            right_circle2.setVisibility(View.GONE);
        } else {
            right_circle1.setVisibility(View.GONE);
            right_circle2.setVisibility(View.VISIBLE);
        }

        CheckBox show_sunpath = (CheckBox)  (((SolarTiltAngle) target)).findViewById(R.id.show_sunpath);
        // Whether the sun path or the sun data is shown comes from the default shared preferences
        // under sunpath_checked.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((SolarTiltAngle) target);
        final SharedPreferences.Editor editor = prefs.edit();
        // Stored flag and checkbox are inverted: a stored true shows the sun path with the box
        // unchecked, while a stored false or no value shows the sun data with the box checked.
        if (prefs.contains("sunpath_checked")) {
            boolean sunpath = prefs.getBoolean("sunpath_checked", true);
            if (sunpath) {
                (((SolarTiltAngle) target)).sunPathLayout.setVisibility(View.VISIBLE);
                 ((((SolarTiltAngle) target))).sunDataLayout.setVisibility(View.GONE);
                show_sunpath.setChecked(false);
            } else {
                show_sunpath.setChecked(true);
                (((SolarTiltAngle) target)).sunPathLayout.setVisibility(View.GONE);
                 ((((SolarTiltAngle) target))).sunDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            show_sunpath.setChecked(true);
            (((SolarTiltAngle) target)).sunPathLayout.setVisibility(View.GONE);
             ((((SolarTiltAngle) target))).sunDataLayout.setVisibility(View.VISIBLE);
        }
        // Later toggles go to SunPathToggleListener with this handler and the editor, which is
        // created here but not committed by this method.
        show_sunpath.setOnCheckedChangeListener(new SunPathToggleListener(this, editor));
        (((SolarTiltAngle) target)).sunPositionView = (SunPositionView)  (((SolarTiltAngle) target)).findViewById(R.id.sun_view);
        (((SolarTiltAngle) target)).sunPositionView.startTime[0] = hours1;
        (((SolarTiltAngle) target)).sunPositionView.startTime[1] = minutes1;
        (((SolarTiltAngle) target)).sunPositionView.endTime[0] = hours2;
        (((SolarTiltAngle) target)).sunPositionView.endTime[1] = minutes2;
        (((SolarTiltAngle) target)).sunPositionView.middleTime[0] = hours3;
        (((SolarTiltAngle) target)).sunPositionView.middleTime[1] = minutes3;
        // The marker's sunrise, sunset and noon pairs are set on SunPositionView above; progress
        // then uses a fresh clock reading.
        Calendar c1 = Calendar.getInstance();
        int h1 = c1.get(Calendar.HOUR_OF_DAY);
        int m1 = c1.get(Calendar.MINUTE);
        int[] startTime1 = (((SolarTiltAngle) target)).sunPositionView.startTime;
        int[] endTime1 = (((SolarTiltAngle) target)).sunPositionView.endTime;
        if (startTime1.length == 0 && endTime1.length == 0) {
            return;
        }
        // Example: current 12:30 is 750, start 375 and end 1125, so progress is (750 - 375) / 750
        // = 0.5.
        float currentTime = h1 * 60 + m1, start = startTime1[0] * 60 + startTime1[1], end = endTime1[0] * 60 + endTime1[1];

        // Fraction of the day between sunrise and sunset that has passed.
        (((SolarTiltAngle) target)).sunPositionView.progress = (currentTime - start) / (end - start);
        ValueAnimator arcAnimator = (((SolarTiltAngle) target)).sunPositionView.animator;

        // The first call creates the animator: pathGap starts at 0, progress is clamped to 0
        // through 1, and the arc runs from 0 to progress over progress times 3000 ms, so 0.5 takes
        // 1500 ms.
        if (arcAnimator == null) {
            (((SolarTiltAngle) target)).sunPositionView.pathGap = 0;

            if ((((SolarTiltAngle) target)).sunPositionView.progress < 0)
                (((SolarTiltAngle) target)).sunPositionView.progress = 0;
            if ((((SolarTiltAngle) target)).sunPositionView.progress > 1)
                (((SolarTiltAngle) target)).sunPositionView.progress = 1;

            arcAnimator = ValueAnimator.ofFloat(0, (((SolarTiltAngle) target)).sunPositionView.progress);
            arcAnimator.setDuration((long) (((((SolarTiltAngle) target)).sunPositionView.progress
                    - (((SolarTiltAngle) target)).sunPositionView.pathGap) * 3000));

            arcAnimator.addUpdateListener(new solar.SunArcAnimatorListener((((SolarTiltAngle) target)).sunPositionView, 2, arcAnimator));
            (((SolarTiltAngle) target)).sunPositionView.animator = arcAnimator;
        } else {
            // Later calls reuse the stored animator: it is cancelled, progress is clamped, and the
            // arc runs from the previous progress kept in pathGap to the new one, with the
            // duration set on the first call.
            arcAnimator.cancel();
            if ((((SolarTiltAngle) target)).sunPositionView.progress < 0)
                (((SolarTiltAngle) target)).sunPositionView.progress = 0;
            if ((((SolarTiltAngle) target)).sunPositionView.progress > 1)
                (((SolarTiltAngle) target)).sunPositionView.progress = 1;
            arcAnimator.setFloatValues((((SolarTiltAngle) target)).sunPositionView.pathGap, (((SolarTiltAngle) target)).sunPositionView.progress);
        }

        // After starting, pathGap takes this progress as the start point of the next update.
        arcAnimator.start();
        (((SolarTiltAngle) target)).sunPositionView.pathGap = (((SolarTiltAngle) target)).sunPositionView.progress;
    }

    /**
     * Kind 14 treats target as an x5_2 and may start a session; any other kind blocks the calling
     * thread on the latch from the Task constructor until onSuccess or onFailure releases it.
     */
    public final void checkForeground(){
        try {
            switch (kind){
                case 14:
                    ((x5_2) target).i();
                    t3_2 r = ((e4_2) ((x5_2) target).k).r;
                    e4_2.i(r);
                    // The steps below run only when r.s accepts the current wall-clock time; a
                    // session starts only if getMyMemoryState also reports importance 100, and it
                    // is started with isMainThread false.
                    if (r.s(System.currentTimeMillis())) {
                        t3_2 r2 = ((e4_2) ((x5_2) target).k).r;
                        e4_2.i(r2);
                        r2.u.a(true);
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        if (runningAppProcessInfo.importance == 100) {
                            i3_2 logger = ((e4_2) ((x5_2) target).k).s;
                            e4_2.k(logger);
                            logger.x.a("Detected application was in foreground");
                            startSession(false, System.currentTimeMillis());
                            break;
                        }
                    }
                    break;
                default:
                    ((CountDownLatch)target).await();
            }
        } catch (Throwable thrown) {
            // InterruptedException from await and anything thrown above leave unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * target must be an x5_2, as in checkForeground; each member read from k is passed to its
     * static e4_2 method before use, the same order kept in all three session methods.
     */
    public final void updateSession(boolean isMainThread, long timestamp){
        ((x5_2) target).i();
        ((x5_2) target).m();

        t3_2 r = ((e4_2) ((x5_2) target).k).r;

        e4_2.i(r);
        // When r.s accepts the timestamp, u receives true, and p().p() on k runs only if the q
        // check for z2_2.k0 passes.
        if (r.s(timestamp)) {
            t3_2 r2 = ((e4_2) ((x5_2) target).k).r;
            e4_2.i(r2);
            r2.u.a(true);

            s9.b();
            if (((e4_2) ((x5_2) target).k).q.q( null, z2_2.k0)) {
                ((e4_2) ((x5_2) target).k).p().p();
            }
        }

        // The timestamp is stored through x.b on every call, before the decision to start a
        // session.
        t3_2 r3 = ((e4_2) ((x5_2) target).k).r;
        e4_2.i(r3);
        r3.x.b(timestamp);

        t3_2 r4 = ((e4_2) ((x5_2) target).k).r;
        e4_2.i(r4);

        // startSession runs only when u.b() returns true, with the caller's isMainThread passed
        // on.
        if (r4.u.b()) {
            startSession(isMainThread, timestamp);
        }

    }

    /**
     * Records a session start for timestamp and emits its events in a fixed order: the id value,
     * then the _s event, then the optional _ssr event.
     */
    public final void startSession(boolean isMainThread, long timestamp){

        ((x5_2) target).i();
        // Nothing happens when k.g() returns false.
        if (!((e4_2) ((x5_2) target).k).g()) {
            return;
        }

        t3_2 r = ((e4_2) ((x5_2) target).k).r;

        e4_2.i(r);
        r.x.b(timestamp);

        // The log shows elapsed realtime since boot, not the timestamp argument.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        i3_2 logger = ((e4_2) ((x5_2) target).k).s;
        e4_2.k(logger);
        logger.x.b(Long.valueOf(elapsedRealtime), "Session started, time");

        // The session id is the timestamp in whole seconds, truncated: 1234567 ms gives 1234.
        Long sessionId = timestamp / 1000;

        z4_2 events = ((e4_2) ((x5_2) target).k).z;
        e4_2.j(events);

        // The id goes to z as the _sid value with origin auto and is saved through y.b, and u then
        // gets false, all before the _s event is sent.
        events.y(timestamp, sessionId, "auto", "_sid");

        t3_2 r2 = ((e4_2) ((x5_2) target).k).r;
        e4_2.i(r2);
        long longValue = sessionId;
        r2.y.b(longValue);

        t3_2 r3 = ((e4_2) ((x5_2) target).k).r;
        e4_2.i(r3);
        r3.u.a(false);

        // The _s event bundle always carries the session id under _sid.
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);

        // _aib with value 1 is added only when the z2_2.b0 check passes and the caller says it is
        // on the main thread; checkForeground always passes false.
        if (((e4_2) ((x5_2) target).k).q.q(null, z2_2.b0) && isMainThread) {
            bundle.putLong("_aib", 1);
        }
        z4_2 events2 = ((e4_2) ((x5_2) target).k).z;
        e4_2.j(events2);
        events2.q(timestamp, bundle, "auto", "_s");

        s7_2.l.k.a();
        if (((e4_2) ((x5_2) target).k).q.q(null, z2_2.e0)) {
            t3_2 r4 = ((e4_2) ((x5_2) target).k).r;
            e4_2.i(r4);
            String packageName = r4.D.d();
            // The _ssr event is sent only when the z2_2.e0 check passes and the string read from D
            // is not empty; null and empty both skip it.
            if (!TextUtils.isEmpty(packageName)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", packageName);


                z4_2 events3 = ((e4_2) ((x5_2) target).k).z;
                e4_2.j(events3);
                events3.q(timestamp, bundle2, "auto", "_ssr");
            }
        }
    }

    // The library keeps these values in private members; they are reached by their names.
    private static Object field(Object owner, String name) {
        // Reads a field by name from the owner's class or any superclass; lookup and access
        // failures leave as the original checked exception.
        try {
            return declaredField(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes through reflection; int values arrive boxed and are unboxed by Field.set for int
     * fields, while a type mismatch surfaces as IllegalArgumentException.
     */
    private static void setField(Object owner, String name, Object value) {
        try {
            declaredField(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    private static Field declaredField(Class<?> type, String name) throws NoSuchFieldException {
        // Walks from the runtime class up to Object, so the nearest declaration wins when a
        // subclass and a superclass share a name; the field is made accessible before it is
        // returned.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Declared further up.
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    private static void call(Object owner, Class<?> type, String name) {
        try {
            // Only the given type's own no-argument method is looked up, so type must be the
            // declaring class, not a subclass; it runs on owner, and an exception inside it
            // arrives wrapped in InvocationTargetException.
            Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original Throwable is thrown as is; the return type only lets callers write throw
        // sneakyThrow(e), and nothing is ever returned.
        throw (T) thrown;
    }


}
