package com.dalreria.app.lib.crash;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.solvemex.driver.Host;
import com.solvemex.driver.module.load.LoadActivity;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_home.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** An uncaught exception on the main thread, as the runtime hands it to the default handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private Host host;
    private final List<Throwable> runtimeGot = new ArrayList<>();

    /** The process end the handler asks for, turned into an exception so the test lives on. */
    private static final class NoExit extends SecurityManager {
        @Override public void checkPermission(Permission perm) {}
        @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
    }

    @Before
    public void setUp() {
        // What a process starts with: the runtime's own handler; the host then creates the manifest's providers.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> runtimeGot.add(e));
        System.setSecurityManager(new NoExit());
    }

    /** Hands the exception to the default handler, as the runtime does with an uncaught one; the process ends. */
    private static void crash(Throwable boom) {
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), boom);
            fail("the process ends");
        } catch (SecurityException exit) {
            assertEquals("exit 10", exit.getMessage());
        }
    }

    @After
    public void tearDown() {
        System.setSecurityManager(null);
        Thread.setDefaultUncaughtExceptionHandler(null);
        host.stop();
    }

    @Test
    public void crashShowsTheReportAndBackRestartsTheApp() throws Exception {
        host = new Host();
        DriverSharedPrefs.markAppEntered();
        host.launch();
        host.run(300);
        IllegalStateException boom = new IllegalStateException("boom");
        crash(boom);
        assertEquals("passed on to the runtime", List.of(boom), runtimeGot);
        CrashActivity crash = (CrashActivity) host.run(300);
        crash.onWindowFocusChanged(true);
        String report = ((TextView) crash.findViewById(com.solvemex.driver_common.R.id.log_text)).getText().toString();
        assertTrue(report, report.startsWith("非法状态异常") && report.contains("boom"));
        // Back does what the drawer's restart entry does, then closes the crash screen
        crash.onBackPressed();
        assertEquals(LoadActivity.class, host.run(300).getClass());
        assertTrue(crash.isDestroyed());
    }

    @Test
    public void withTheLogUploadSetACrashIsSavedAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putBoolean("UPLOADLOGCAT", true);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        host = new Host();
        BackendState.Driver account = host.signIn("13800138000");
        host.launch();
        host.run(300);
        // on the splash screen, before the home screen starts the log client, as in the next process after a crash
        crash(new NullPointerException("no order"));
        assertTrue("the report goes to the worker, not to the runtime", runtimeGot.isEmpty());
        host.run(500);
        Thread.sleep(500);
        File[] saved = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, saved.length);
        String report = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.startsWith("空指针异常") && report.contains("no order"));
        assertNull("not sent yet", account.attrs.get("logs"));
        host.launch();
        assertEquals(HomeActivity.class, host.run(3000).getClass());
        Thread.sleep(500);
        assertTrue(String.valueOf(account.attrs.get("logs")), ((List<?>) account.attrs.get("logs")).contains("10:" + report));
    }
}
