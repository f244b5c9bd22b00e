package app.module.callback;

/**
 * Lets a module opt out of showing the GPS error; see notShowGpsError.
 */
public interface GpsErrorSetting {
    /**
     * 是否禁止显示gpsError
     *
     * @return true：不显示
     * false：显示
     */
    boolean notShowGpsError();
}
