/*
 * Sends the activity's lifecycle calls, menu inflater and content view through one lazily created
 * AppCompatDelegate, so a plain framework PreferenceActivity gets AppCompat views and decor.
 */
package prefs;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatDelegate;

/** A PreferenceActivity with an AppCompat delegate, so the settings list gets an AppCompat toolbar. */
public class CompatPreferenceActivity extends PreferenceActivity {
    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory and the delegate's onCreate run before super.onCreate, because the
        // delegate must be in place before the framework inflates any view.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    /**
     * The delegate is created on the first call and reused after that, with no callback, so every
     * lifecycle forward reaches the same instance.
     */
    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }
}
