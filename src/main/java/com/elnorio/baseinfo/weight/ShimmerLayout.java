/*
 * Draws an animated diagonal highlight over its children. A ValueAnimator loops progress from 0 to
 * 1, or from 1 to 0 when reversed, and invalidates the view on each frame. dispatchDraw draws the
 * children first, then a rotated rectangle filled with a gradient band placed by progress.
 * Detaching stops the animator and remembers whether it was running, so attaching again restarts
 * it.
 */
package com.elnorio.baseinfo.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elnorio.baseinfo.R;

/**
 * A layout that sweeps a light band (shimmer_color, shimmer_angle degrees, shimmer_mask_width of the width) across its
 * children while loading.
 */
public class ShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private final int color, angle, duration;
    private final float maskWidth, centerWidth;
    private final boolean reverse;
    private ValueAnimator animator;
    /**
     * Set on detach when an animation was running; stopShimmerAnimation clears it, so an explicit
     * stop is not undone by a later attach.
     */
    private boolean restartOnAttach;
    private float progress;

    public ShimmerLayout(Context context) { this(context, null); }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Attributes missing from the XML fall back to these defaults: a 1500 ms sweep tilted 20
        // degrees, half the width wide, running forward and not started automatically.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerLayout);
        color = a.getColor(R.styleable.ShimmerLayout_shimmer_color, 0x66FFFFFF);
        angle = a.getInt(R.styleable.ShimmerLayout_shimmer_angle, 20);
        duration = a.getInt(R.styleable.ShimmerLayout_shimmer_animation_duration, 1500);
        maskWidth = a.getFloat(R.styleable.ShimmerLayout_shimmer_mask_width, 0.5f);
        centerWidth = a.getFloat(R.styleable.ShimmerLayout_shimmer_gradient_center_color_width, 0.1f);
        reverse = a.getBoolean(R.styleable.ShimmerLayout_shimmer_reverse_animation, false);
        boolean autoStart = a.getBoolean(R.styleable.ShimmerLayout_shimmer_auto_start, false);
        a.recycle();
        if (autoStart) startShimmerAnimation();
    }

    public void startShimmerAnimation() {
        // A second call while an animation runs does nothing, so only one animator ever drives
        // progress.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(reverse ? 1f : 0f, reverse ? 0f : 1f);
        animator.setDuration(duration);
        // Repeats until stopShimmerAnimation cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(va -> {
            progress = (float) va.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        restartOnAttach = false;
        if (animator == null) return;
        animator.cancel();
        // Clearing the field lets a later start build a new animator; the invalidate redraws the
        // view without the band.
        animator = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No band is drawn while stopped or before layout has given the view a width.
        if (animator == null || getWidth() == 0) return;
        // With the defaults and a width of 400: the band is 200 wide and x runs from -200 at
        // progress 0 to 400 at progress 1, so the band starts fully off the left and ends fully
        // off the right.
        float band = getWidth() * maskWidth;
        float x = -band + (getWidth() + band) * progress;
        // With the default centre width, edge is (1 - 0.1) / 2 = 0.45: transparent at both ends of
        // the band and full colour from 45% to 55% of its width.
        float edge = (1 - centerWidth) / 2;
        paint.setShader(new LinearGradient(x, 0, x + band, 0, new int[]{0, color, color, 0},
                new float[]{0, edge, 1 - edge, 1}, Shader.TileMode.CLAMP));
        canvas.save();
        // Rotating about the centre tilts the band by angle degrees; the rectangle extends a full
        // width and height past every side so the rotated fill still covers all corners.
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(-getWidth(), -getHeight(), getWidth() * 2, getHeight() * 2, paint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stopping, because stopShimmerAnimation resets restartOnAttach.
        boolean running = animator != null;
        stopShimmerAnimation();
        restartOnAttach = running;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) startShimmerAnimation();
    }
}
