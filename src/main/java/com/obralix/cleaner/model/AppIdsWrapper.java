/*
 * Gson-mapped pair of app identifiers read from the JSON keys appmanager and applock.
 */
package com.obralix.cleaner.model;

import com.google.gson.annotations.SerializedName;

public class AppIdsWrapper {
    @SerializedName("appmanager")
    public String appmanager;
    @SerializedName("applock")
    public String applock;
}
