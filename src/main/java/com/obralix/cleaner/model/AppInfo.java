/*
 * Holds an installed app's label, package, version and an ignore flag as plain fields behind
 * getters and setters. Identity rests on the package name alone, so equals and hashCode agree and
 * an entry can be matched in lists or sets whatever its other fields hold.
 */
package com.obralix.cleaner.model;

/**
 * An installed app as listed on the ignore-list screens and kept in Paper under "list_ignore".
 * Two entries are equal when their package names are.
 */
public class AppInfo {
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private boolean ignore;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    /**
     * Two entries with the same package but different names, versions or ignore flags are equal;
     * two entries whose package names are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        String otherPackage = ((AppInfo) o).packageName;
        return packageName == null ? otherPackage == null : packageName.equals(otherPackage);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null package, which matches equals treating two null packages as equal.
        return packageName == null ? 0 : packageName.hashCode();
    }
}
