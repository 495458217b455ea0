/*
 * Size split into a float value and a separate suffix string.
 */
package com.obralix.cleaner.model;

public class StorageSize {
    public float value;
    public String suffix;
}
