// Stand-in for the EasingInterpolator library, which shinebutton's animators use: the quartic
// ease-out curve, 1 - (1 - t)^4.
package com.daasuu.ei;

import android.animation.TimeInterpolator;

public class EasingInterpolator implements TimeInterpolator {

    /**
     * Ignores ease; the library follows it.
     */
    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float input) {
        float rest = 1 - input;
        return 1 - rest * rest * rest * rest;
    }
}
