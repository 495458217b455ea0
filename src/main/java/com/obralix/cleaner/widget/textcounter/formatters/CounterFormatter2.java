package com.obralix.cleaner.widget.textcounter.formatters;

import com.obralix.cleaner.widget.textcounter.CounterView;

/**
 * Writes a temperature as a whole number, e.g. 42.
 */
public class CounterFormatter2 implements CounterView.Formatter {

    @Override
    public String format(float value) {
        return String.valueOf(Math.round(value));
    }
}
