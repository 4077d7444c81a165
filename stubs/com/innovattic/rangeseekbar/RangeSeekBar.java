// Stands in for innovattic's RangeSeekBar (com.innovattic.rangeseekbar): two thumbs over 0..100
// on a line, dragged by touch, reporting through SeekBarChangeListener.
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * The maximum is fixed at 100 here, while the library lets it be changed.
     */
    private final int max = 100;
    private int minThumbValue = 0;
    private int maxThumbValue = max;
    private boolean draggingMin;
    private SeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only View handles attrs here, so none of the library's own XML attributes, such as its
     * colors or maximum, take effect.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMinThumbValue() {
        return minThumbValue;
    }

    public int getMaxThumbValue() {
        return maxThumbValue;
    }

    public void setMinThumbValue(int value) {
        minThumbValue = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void setMaxThumbValue(int value) {
        maxThumbValue = Math.max(0, Math.min(max, value));
        invalidate();
    }

    private float trackStart() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - radius - trackStart());
    }

    private float xOf(int value) {
        return trackStart() + trackWidth() * value / max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = xOf(minThumbValue);
        float maxX = xOf(maxThumbValue);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, linePaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, radius, thumbPaint);
        canvas.drawCircle(maxX, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dMin = Math.abs(x - xOf(minThumbValue));
                float dMax = Math.abs(x - xOf(maxThumbValue));
                // Thumbs on one spot: the side touched decides.
                draggingMin = dMin < dMax || (dMin == dMax && x < xOf(minThumbValue));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(x);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStoppedSeeking();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // Puts the dragged thumb under x, kept within 0..max and on its side of the other thumb.
    private void moveThumb(float x) {
        int value = Math.round((x - trackStart()) / trackWidth() * max);
        int oldMin = minThumbValue;
        int oldMax = maxThumbValue;
        if (draggingMin) {
            minThumbValue = Math.max(0, Math.min(maxThumbValue, value));
        } else {
            maxThumbValue = Math.max(minThumbValue, Math.min(max, value));
        }
        if (oldMin != minThumbValue || oldMax != maxThumbValue) {
            invalidate();
            if (listener != null) {
                listener.onValueChanged(minThumbValue, maxThumbValue);
            }
        }
    }
}
