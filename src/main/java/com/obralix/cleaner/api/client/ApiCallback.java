/*
 * Request callback in which onSuccess is required, while onPrepare and onFailure default to
 * no-ops.
 */
package com.obralix.cleaner.api.client;

public abstract class ApiCallback<T> {
    public void onPrepare() {
    }

    public abstract void onSuccess(T result);

    public void onFailure(String message) {
    }
}
