/*
 * Plain pair of total and free amounts for a storage card.
 */
package com.obralix.cleaner.model;

public class SDCardInfo {
    public long total;
    public long free;
}
