/*
 * A single no-argument notification, fired through onTriggered.
 */
package app.module.callback;

public interface ModuleCallback {
    void onTriggered();
}
