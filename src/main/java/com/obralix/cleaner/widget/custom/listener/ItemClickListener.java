/*
 * Click callback for list items. Subclasses must implement onItemClick, and onItemViewClick does
 * nothing unless overridden.
 */
package com.obralix.cleaner.widget.custom.listener;

import android.view.View;

public abstract class ItemClickListener<T> {
  public abstract void onItemClick(T item, int position);

  public void onItemViewClick(View view, int position) {

  }
}
