/*
 * Draws one horizontal line across the full view width. The paint is set up once in the
 * constructor with the white_10 colour and a stroke of dp_1 pixels. onMeasure uses that stroke
 * thickness as the view's height unless the parent sets an exact height.
 */
package com.free.mp3.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mp3.download.music.downloader.download.mp3.free.R;

public class LineSeekbar extends View {

    public Paint paint;
    public Context context;
    /**
     * Stroke width in pixels. It also serves as the measured height and sets the line's vertical
     * position.
     */
    public int height;

    public LineSeekbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LineSeekbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Round caps extend each end of the line by half the stroke width beyond 0 and getWidth().
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.white_10));
        height = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        paint.setStrokeWidth(height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division places the line's centre at height / 2. For example, a 3 px stroke is
        // centred at y = 1, so it spans about y = -0.5 to 2.5.
        canvas.drawLine(0, height / 2, getWidth(), height / 2, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, height);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
