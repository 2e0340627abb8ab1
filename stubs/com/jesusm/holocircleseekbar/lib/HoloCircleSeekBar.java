/*
 * A circular seek bar whose range is fixed at 100 and whose colours and stroke are fixed in code;
 * XML attributes reach only the base View, unlike the library, which reads its own attributes such
 * as the maximum.
 */
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the HoloCircleSeekBar library, which is not served: a circular seek bar from 0 to
 * 100, clockwise from the top. Touching or dragging on the circle sets the progress and reports it.
 */
public class HoloCircleSeekBar extends View {
    private static final int MAX = 100;

    /** Hears a touch start, each progress change and a touch end. */
    public interface OnCircleSeekBarChangeListener {
        void onStartTrackingTouch(HoloCircleSeekBar bar);

        void onProgressChanged(HoloCircleSeekBar bar, int progress, boolean fromUser);

        void onStopTrackingTouch(HoloCircleSeekBar bar);
    }

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnCircleSeekBarChangeListener listener;
    private int progress;

    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(12);
        track.setColor(Color.LTGRAY);
        arc.set(track);
        arc.setColor(Color.rgb(4, 137, 209));
    }

    public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, arc);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the touch itself sets the progress
            case MotionEvent.ACTION_MOVE:
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                progress = (int) Math.round((angle + 360) % 360 / 360 * MAX);
                invalidate();
                if (listener != null) listener.onProgressChanged(this, progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return false;
        }
    }
}
