package com.rallevio.yangsan.bus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A round dial for stepping along the route's stops. The circle is split into max equal steps,
 * counted clockwise from the top. Turning it by touch moves the progress to the step under the
 * finger (1..max) and reports it; the stops where a bus is are marked on the track.
 */
public class Dial extends View {

    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private static final int TRACK_COLOR = Color.parseColor("#e0e0e0");
    private static final int SELECT_COLOR = Color.parseColor("#ff5252");

    private int max;
    private int progress;
    private int indicatorColor = Color.DKGRAY;
    private int progressPrimaryColor = Color.GRAY;
    private final ArrayList<Integer> selectIndexList = new ArrayList<>();
    private onProgressChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public Dial(Context context) {
        super(context);
    }

    public Dial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new range means a newly loaded route, so the bus marks of the previous load are dropped.
     */
    public void setMax(int max) {
        this.max = max;
        selectIndexList.clear();
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Marks the stop at index (0-based) as one where a bus is.
     */
    public void addSelectIndex(int index) {
        selectIndexList.add(index);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setProgressPrimaryColor(int color) {
        progressPrimaryColor = color;
        invalidate();
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Keeps the pager (and any list) from taking the gesture while the dial turns.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && max > 0) {
            // Angle of the touch point around the centre: 0 at the top, growing clockwise.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                    getHeight() / 2f - event.getY()));
            if (angle < 0) angle += 360;
            int newProgress = Math.min(max, (int) (angle / 360 * max) + 1);
            if (newProgress != progress) {
                progress = newProgress;
                invalidate();
                if (listener != null) listener.onProgressChanged(progress);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 6f;
        float radius = Math.min(cx, cy) - stroke;
        if (radius <= 0) return;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(TRACK_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        if (max <= 0) return;

        float sweep = 360f * progress / max;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(progressPrimaryColor);
        canvas.drawArc(oval, -90, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(SELECT_COLOR);
        for (int index : selectIndexList) {
            drawDot(canvas, cx, cy, radius, 360f * index / max, stroke / 3);
        }
        paint.setColor(indicatorColor);
        drawDot(canvas, cx, cy, radius, sweep, stroke * 0.7f);
    }

    private void drawDot(Canvas canvas, float cx, float cy, float radius, float angle, float size) {
        double rad = Math.toRadians(angle);
        canvas.drawCircle(cx + (float) (radius * Math.sin(rad)), cy - (float) (radius * Math.cos(rad)), size, paint);
    }
}
