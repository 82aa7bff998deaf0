/*
 * Draws concentric ripples that grow from the view's center and fade out. While running, a
 * Runnable posted on the view adds a Ripple about every speed milliseconds. Each Ripple derives
 * its radius from the time since it was created and its alpha from that radius, both shaped by the
 * interpolator. onDraw draws live ripples, drops those older than duration, and schedules another
 * frame while any remain, so stop only ends spawning and existing ripples finish fading.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    /**
     * Ripples in creation order; onDraw removes each one once it is older than duration.
     */
    private List<Ripple> ripples = new ArrayList<Ripple>();

    /**
     * Lifetime of each ripple in milliseconds.
     */
    private long duration = 5000;
    private long lastWaveTime;
    /**
     * Milliseconds between spawns, used both as the repost delay and as the minimum gap checked in
     * spawnRipple.
     */
    private int speed = 700;
    private float maxRadius;
    /**
     * Fraction of the smaller side used as the diameter limit when no explicit max radius is set.
     */
    private float maxRadiusRate = 0.85f;
    private boolean hasMaxRadius;

    private float initialRadius;

    private Paint paint;

    private Interpolator interpolator;

    private boolean running;

    public WaveView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        interpolator = new LinearOutSlowInInterpolator();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        interpolator = new LinearOutSlowInInterpolator();
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!hasMaxRadius) {
            // For a 200 x 300 view at the default rate, maxRadius = 200 * 0.85 / 2 = 85.
            // setMaxRadiusRate only affects the next size change.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void start() {
        if (!running) {
            running = true;
            // Spawns the first ripple at once; later spawns come from the runnable reposting
            // itself.
            waveRunnable.run();
        }
    }

    public void stop() {
        // A runnable already queued still runs once more, sees running is false and stops
        // reposting.
        running = false;
    }

    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                spawnRipple();
                // Reposts itself through the view's message queue after speed milliseconds.
                postDelayed(waveRunnable, speed);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Ripple> ite = ripples.iterator();
        while (ite.hasNext()) {
            Ripple ripple = ite.next();
            float radius = ripple.getRadius();
            // Elapsed time, not radius, decides expiry, so a ripple is removed after duration ms
            // whatever the interpolator.
            if (System.currentTimeMillis() - ripple.startTime < duration) {
                paint.setAlpha(ripple.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                ite.remove();
            }
        }
        if (ripples.size() > 0) {
            // Requests another frame 10 ms later only while ripples exist. Once the list is empty,
            // drawing stops until a new ripple calls invalidate.
            postInvalidateDelayed(10);
        }
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Fixes the radius so onSizeChanged no longer recomputes it.
     */
    public void setMaxRadius(float radius) {
        maxRadius = radius;
        hasMaxRadius = true;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    private void spawnRipple() {
        long now = System.currentTimeMillis();
        // Keeps ripples at least speed ms apart, even if start is called again while an earlier
        // runnable is still queued.
        if (now - lastWaveTime >= speed) {
            Ripple newRipple = new Ripple();
            ripples.add(newRipple);
            invalidate();
            lastWaveTime = now;
        }

    }

    /**
     * A null interpolator is replaced with a linear one, since the ripple math calls it on every
     * draw.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (null == this.interpolator) {
            this.interpolator = new LinearInterpolator();
        }
    }

    private class Ripple {
        private long startTime;

        Ripple() {
            this.startTime = System.currentTimeMillis();
        }

        int getAlpha() {
            // Fraction of the way from initialRadius to maxRadius, interpolated again, so alpha
            // falls from 255 to 0. With a linear interpolator, a ripple halfway through its
            // duration sits at 0.5 of the radius range and gets alpha 255 - 127.5, cast to 127.
            float normalized = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            float transformed = interpolator.getInterpolation(normalized);
            return (int) (255 - transformed * 255);
        }

        float getRadius() {
            // Fraction of duration elapsed. It is below 1 for every ripple that gets drawn,
            // because onDraw skips and removes expired ones.
            float normalized = (System.currentTimeMillis() - startTime) * 1f / duration;
            float transformed = interpolator.getInterpolation(normalized);
            return initialRadius + transformed * (maxRadius - initialRadius);
        }
    }
}
