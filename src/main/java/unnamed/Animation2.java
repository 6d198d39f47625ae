/*
 * Base for an animation that carries a type code, an optional interpolator and a duration, plus a
 * raw fraction that callers set from outside. getInterpolatedFraction maps that fraction through
 * the interpolator, and the speed factor stays at 1 unless a subclass overrides it.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class Animation2 {
    public final long duration;
    public final Interpolator interpolator;
    public float fraction;
    public final int type;

    public Animation2(int i, Interpolator interpolator, long j) {
        this.type = i;
        this.interpolator = interpolator;
        this.duration = j;
    }

    public float getSpeedFactor() {
        return 1.0f;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Without an interpolator the raw fraction is returned as is, so 0.25 stays 0.25.
     */
    public float getInterpolatedFraction() {
        float f = this.fraction;
        Interpolator interpolator = this.interpolator;
        return interpolator != null ? interpolator.getInterpolation(f) : f;
    }

    public int getType() {
        return this.type;
    }

    public void setFraction(float f) {
        this.fraction = f;
    }
}
