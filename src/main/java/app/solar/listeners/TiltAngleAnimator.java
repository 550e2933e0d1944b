/*
 * Runnable that paces the tilt-angle screen's retry counter with short sleeps and hands each step
 * to the activity's handler as a DelayedTask(26, this). Because it sleeps, it must run off the UI
 * thread.
 */
package app.solar.listeners;

import app.handlers.TaggedHandler;
import in.obrirex.solarcalc.Solar.SolarTiltAngle;

public final class TiltAngleAnimator implements Runnable {
    public final TaggedHandler owner;
    public final int endAngle;
    public final int startAngle;

    public TiltAngleAnimator(TaggedHandler owner, int endIndex, int startIndex) {
        this.owner = owner;
        this.endAngle = endIndex;
        this.startAngle = startIndex;
    }

    /**
     * Loops while retry is below endAngle minus startAngle; for example, 30 and 10 give 20 steps,
     * about 80 ms, and a counter already at 20 runs none. An interrupted sleep skips that
     * increment but still posts.
     */
    @Override
    public final void run() {
        // Advances the counter every 4 ms and posts a UI update for each step
        while (((SolarTiltAngle) this.owner.target).retry < this.endAngle - this.startAngle) {
            try {
                Thread.sleep(4L);
                ((SolarTiltAngle) this.owner.target).retry++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ((SolarTiltAngle) this.owner.target).handler.post(new tasks.DelayedTask(26, this));
        }
    }
}
