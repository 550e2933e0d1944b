package app.solar.listeners;

import app.handlers.s_2;
import g3.b_2;

/**
 * Keeps the adapter position it was built for together with its s_2 owner.
 */
public final class ShadowRowHolder extends b_2 {
    public final int index;
    public final s_2 owner;

    public ShadowRowHolder(s_2 shadowHolder, int adapterPosition) {
        super();
        this.index = adapterPosition;
        this.owner = shadowHolder;
    }
}
