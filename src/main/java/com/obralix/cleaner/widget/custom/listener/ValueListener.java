package com.obralix.cleaner.widget.custom.listener;

/**
 * Callback with one method that receives a single value of type T.
 */
public abstract class ValueListener<T> {

  public abstract void accept(T value);
}
