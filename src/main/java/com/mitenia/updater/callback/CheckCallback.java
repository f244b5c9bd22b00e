package com.mitenia.updater.callback;

/**
 * Result of an update check: whether a newer version is offered, or why the check failed.
 */
public interface CheckCallback {
    void onSuccess(boolean hasUpdate);

    void onFailure(String msg);
}
