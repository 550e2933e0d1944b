package app.solar.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationCallback;

/**
 * Keeps the adapter position it was built for together with its activity owner.
 */
public final class ShadowRowHolder extends LocationCallback {
    public final int index;
    public final AppCompatActivity owner;

    public ShadowRowHolder(AppCompatActivity shadowHolder, int adapterPosition) {
        super();
        this.index = adapterPosition;
        this.owner = shadowHolder;
    }
}
