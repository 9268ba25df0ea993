package com.brivotro.timeclock.multiple.clock.Analogview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A clock face whose hour, minute and second hands show the current time in the zone set by
 * setTimeZone. It redraws every second while it is attached to a window.
 */
public class AnalogClock extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeZone timeZone = TimeZone.getDefault();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 1000);
        }
    };

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a zone id such as "GMT+05:30". An id TimeZone does not recognise gives GMT.
     */
    public void setTimeZone(String id) {
        timeZone = TimeZone.getTimeZone(id);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.04f);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        for (int hour = 0; hour < 12; hour++) {
            line(canvas, hour * 30, radius * 0.85f, radius, radius * 0.03f, Color.DKGRAY);
        }

        Calendar now = Calendar.getInstance(timeZone);
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60;
        float hours = now.get(Calendar.HOUR) + minutes / 60;
        line(canvas, hours * 30, 0, radius * 0.5f, radius * 0.07f, Color.BLACK);
        line(canvas, minutes * 6, 0, radius * 0.75f, radius * 0.05f, Color.BLACK);
        line(canvas, seconds * 6, 0, radius * 0.85f, radius * 0.02f, Color.RED);
    }

    /**
     * Draws a radial line at the given clockwise angle from twelve o'clock, between two distances
     * from the centre.
     */
    private void line(Canvas canvas, float degrees, float from, float to, float width, int color) {
        double angle = Math.toRadians(degrees);
        float x = (float) Math.sin(angle);
        float y = (float) -Math.cos(angle);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(cx + x * from, cy + y * from, cx + x * to, cy + y * to, paint);
    }
}
