package app.driver.core;

/** Holds the common module's array resource ids. */
public final class AppResources {
    public static final int cloudVoices = com.solvemex.driver_common.R.array.cloud_voices;
    public static final int localVoices = com.solvemex.driver_common.R.array.local_voices;

    private AppResources() {
    }
}
