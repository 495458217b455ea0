/*
 * Gson-mapped holder for the single moreapp string from a JSON response.
 */
package com.obralix.cleaner.model;

import com.google.gson.annotations.SerializedName;

public class LinkMoreApps {
    @SerializedName("moreapp")
    public String moreapp;
}
