/*
 * Turns the integer code of the layout's interpolator attribute into a TimeInterpolator, building
 * a new object on each call. Codes 6, 7 and 9 give support-library material curves, and the other
 * named codes give framework curves from android.view.animation.
 */
package com.alsatia.ncee.ui.view.expandable;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Maps the integer of the expandableLayout interpolator attribute to an interpolator.
 * 8 (the layout's default) and any unknown value give linear motion.
 */
public class Interpolators {

    /**
     * The code is not range-checked: for example, fromType(7) gives fast-out-slow-in, while
     * fromType(-1) or fromType(12) reach the default branch and give linear.
     */
    public static TimeInterpolator fromType(int type) {
        switch (type) {
            case 0:
                return new AccelerateDecelerateInterpolator();
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new AnticipateInterpolator();
            case 3:
                return new AnticipateOvershootInterpolator();
            case 4:
                return new BounceInterpolator();
            case 5:
                return new DecelerateInterpolator();
            case 6:
                return new FastOutLinearInInterpolator();
            case 7:
                return new FastOutSlowInInterpolator();
            case 9:
                return new LinearOutSlowInInterpolator();
            case 10:
                return new OvershootInterpolator();
            // Also reached for 8, since no case matches it.
            default:
                return new LinearInterpolator();
        }
    }
}
