/*
 * Draws a circular progress ring. setProgress turns a position and a duration into a sweep angle
 * and requests a redraw. onDraw strokes that arc clockwise from the top of the circle, inside
 * bounds inset by half the stroke. onMeasure records the measured width as both width and height,
 * so the arc always fits a square whose side is the measured width.
 */
package com.free.mp3.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mp3.download.music.downloader.download.mp3.free.R;

public class RoundSeekbar extends View {

    public Context context;
    public Paint paint;
    public int width;
    public int height;
    /**
     * Arc length in degrees: 0 means nothing is drawn, and 360 is a full circle.
     */
    public float sweepAngle;
    public float strokeWidth;

    public RoundSeekbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


    public RoundSeekbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.white_20));
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.dp_3);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setProgress(long current, long duration) {
        // A zero or negative duration draws no arc and avoids dividing by zero.
        if (duration <= 0) {
            sweepAngle = 0;
        } else {
            // The float multiply happens before the divide, so small ratios keep their precision.
            // For example, 30000 of 120000 gives 30000 * 360 / 120000 = 90 degrees, a quarter
            // ring.
            sweepAngle = current * 360.0f / duration;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view. The start angle -90
        // is 12 o'clock, and a positive sweep runs clockwise.
        float left = 0 + strokeWidth / 2;
        float top = 0 + strokeWidth / 2;
        float right = width - strokeWidth / 2;
        float bottom = height - strokeWidth / 2;
        canvas.drawArc(left, top,
                right, bottom,
                -90, sweepAngle, false, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both are taken from the measured width, so the arc's bounds stay square even if the
        // measured height differs.
        height = getMeasuredWidth();
        width = getMeasuredWidth();
    }
}
