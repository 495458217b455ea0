/*
 * Base for list items that carry a checked flag, which starts true.
 */
package com.obralix.cleaner.model;

public class SelectableObject {
    public boolean checked = true;
}
