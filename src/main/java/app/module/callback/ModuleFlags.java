/*
 * Supplies one int value to callers through getMoudleFlag.
 */
package app.module.callback;

public interface ModuleFlags {
    int getMoudleFlag();
}
