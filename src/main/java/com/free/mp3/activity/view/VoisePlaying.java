/*
 * Animates three vertical bars whose heights rise and fall. onLayout sets the baseline, the bar
 * spacing and the bar list. Each onDraw sets every bar's height from the absolute sine of a shared
 * phase plus the bar index, advances the phase, and posts a message that invalidates the view
 * about 33 ms later. Drawing therefore keeps itself going until onDetachedFromWindow removes the
 * pending messages.
 */
package com.free.mp3.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoisePlaying extends View {

    public int barColor = Color.RED;
    public Paint paint;

    public int barCount;
    public float barWidth;
    public float barSpacing;
    public float baseline;

    public float currentX;

    public float phase = 0;

    public List<Bar> bars;

    public VoisePlaying(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoisePlaying(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context context) {
        barColor = ContextCompat.getColor(context, R.color.main_2);
        barCount = 3;
        barWidth = getResources().getDimension(R.dimen.dp_3);

        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(barWidth);
        paint.setColor(barColor);
        bars = new ArrayList<>();
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        currentX = getPaddingLeft() + 0;

        for (int i = 0; i < bars.size(); i++) {
            float factor = (float) Math.abs(Math.sin(phase + i));

            // 更新条形的高度
            bars.get(i).height = factor * (baseline - getPaddingTop() - barWidth / 2);

            // 绘制条形
            canvas.drawLine(
                    currentX + barWidth / 2,
                    baseline,
                    currentX + barWidth / 2,
                    baseline - bars.get(i).height,
                    paint);

            currentX += barWidth + barSpacing;
        }

        // 增加动画效果
        phase += 0.2f;
        // Keeps phase from growing without bound.
        if (phase >= 100) {
            phase = 0;
        }

        // Removing before sending leaves at most one redraw message pending, however often onDraw
        // runs.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 33);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        baseline = getHeight() - getPaddingBottom();

        Random random = new Random();

        if (bars != null) {
            bars.clear();
        }

        // These random heights are replaced on the first onDraw.
        for (int i = 0; i < barCount; i++) {
            bars.add(new Bar((float) ((random.nextInt(10) + 1) * 0.1
                    * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }

        // Spreads the bars across the content width with equal gaps; width 100, no padding and
        // barWidth 9 give (100 - 27) / 2 = 36.5. barCount must be above 1.
        barSpacing = ((getWidth() - getPaddingLeft() - getPaddingRight()) - barWidth * barCount) / (barCount - 1);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Each message only invalidates, and the resulting onDraw queues the next message, which forms
     * the animation loop; the no-argument Handler binds to the looper of the thread that creates
     * the view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    public class Bar {
        public float height;

        public Bar(float height) {
            this.height = height;
        }
    }
}
