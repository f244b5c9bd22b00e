/*
 * Callback of a version check: success receives the Version, failure a message and errno, and both
 * receive a type.
 */
package app.driver.common.version;

import com.solvemex.driver_common.DTO.Version;

/**
 * Result of a version check.
 */
public interface VersionCheckResult {

    void versionCheckSuccess(Version version, int type);

    void versionCheckFail(String msg, int errno, int type);
}
