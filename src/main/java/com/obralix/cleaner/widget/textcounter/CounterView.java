package com.obralix.cleaner.widget.textcounter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * A TextView that counts from a start value to an end value, moving by the increment once every
 * time interval and writing each value through its formatter. The last value shown is the end
 * value itself.
 */
public class CounterView extends TextView {

    /**
     * Turns a counted value into the text shown.
     */
    public interface Formatter {
        String format(float value);
    }

    private float startValue;
    private float endValue;
    private float currentValue;
    private float increment = 1f;
    private long timeInterval = 5;
    private boolean autoStart = true;
    private boolean autoFormat = true;
    private Formatter formatter;

    private final Runnable countStep = new Runnable() {
        @Override
        public void run() {
            // Moves toward the end value and stops on it, never past it.
            if (startValue <= endValue) {
                currentValue = Math.min(currentValue + increment, endValue);
            } else {
                currentValue = Math.max(currentValue - increment, endValue);
            }
            setText(format(currentValue));
            if (currentValue != endValue) {
                postDelayed(this, timeInterval);
            }
        }
    };

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With auto format on (the default) and no formatter set, values are written as whole numbers
     * with grouping; with it off they are written as they are.
     */
    public void setAutoFormat(boolean autoFormat) {
        this.autoFormat = autoFormat;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    /**
     * With auto start on (the default) counting starts by itself when the view is attached to a
     * window; otherwise only start() begins it.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }

    /**
     * Milliseconds between two counted values.
     */
    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    /**
     * Shows the start value at once and counts from there to the end value. A count already
     * running starts over.
     */
    public void start() {
        removeCallbacks(countStep);
        currentValue = startValue;
        setText(format(currentValue));
        if (currentValue != endValue) {
            postDelayed(countStep, timeInterval);
        }
    }

    /**
     * Stops any running count and shows the value at once.
     */
    public void setCurrentTextValue(float value) {
        removeCallbacks(countStep);
        currentValue = value;
        setText(format(value));
    }

    private String format(float value) {
        if (formatter != null) {
            return formatter.format(value);
        }
        if (autoFormat) {
            return NumberFormat.getIntegerInstance().format(value);
        }
        return String.valueOf(value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            start();
        }
    }
}
