/*
 * Holds shared interpolator instances, each created once and reused by every caller, plus
 * linear-interpolation helpers for animation values.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class InterpolatorUtils {

    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();

    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float from, float to, float amount) {
        return from + amount * (to - from);
    }

    /**
     * Maps amount from the window inputMin..inputMax onto from..to and pins the result to an end
     * outside that window; e.g. from 0, to 100, window 0.2..0.6, amount 0.4 gives fraction 0.5 and
     * result 50.
     */
    public static float clampedLerp(float from, float to, float inputMin, float inputMax, float amount) {
        if (amount < inputMin) {
            return from;
        }
        if (amount > inputMax) {
            return to;
        }
        return lerp(from, to, ((amount - inputMin) / (inputMax - inputMin)));
    }

    /**
     * Only the offset is rounded, so lerpInt(10, 20, 0.25) adds round(2.5)=3 and returns 13.
     */
    public static int lerpInt(int from, int to, float amount) {
        return from + Math.round(amount * (to - from));
    }
}
