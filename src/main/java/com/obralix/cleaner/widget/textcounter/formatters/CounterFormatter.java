package com.obralix.cleaner.widget.textcounter.formatters;

import com.obralix.cleaner.widget.textcounter.CounterView;

/**
 * Writes a size with one decimal, e.g. 120.5.
 */
public class CounterFormatter implements CounterView.Formatter {

    @Override
    public String format(float value) {
        return String.format("%.1f", value);
    }
}
