package com.obralix.cleaner.model;

import android.graphics.drawable.Drawable;

/**
 * A running process as shown on the boost screens. The natural order puts the largest memory
 * first.
 */
public class AppProcessInfo extends SelectableObject implements Comparable<AppProcessInfo> {
    public String processName;
    public int pid;
    public int uid;
    public String appName;
    public Drawable icon;
    /**
     * Private dirty memory in bytes.
     */
    public long memory;
    public boolean isSystem;

    public AppProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public int compareTo(AppProcessInfo other) {
        return Long.compare(other.memory, memory);
    }
}
