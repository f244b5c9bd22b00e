package com.dalreria.app.lib.crash;

import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.TextView;

import com.dalreria.app.lib.logcat.InitProvider;
import com.solvemex.driver.Host;
import com.solvemex.driver.module.load.LoadActivity;
import com.solvemex.driver_common.base.DriverSharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
    public void setUp() throws Exception {
        host = new Host();
        // What a process starts with: the runtime's own handler, then the manifest's providers.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> runtimeGot.add(e));
        // as ActivityThread.installProvider does for the app's own package: attached to the Application
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.solvemex.driver.initprovider";
        new InitProvider().attachInfo(RuntimeEnvironment.getApplication(), info);
        System.setSecurityManager(new NoExit());
    }

    @After
    public void tearDown() {
        System.setSecurityManager(null);
        Thread.setDefaultUncaughtExceptionHandler(null);
        host.stop();
    }

    @Test
    public void crashShowsTheReportAndBackRestartsTheApp() {
        DriverSharedPrefs.markAppEntered();
        host.launch();
        host.run(300);
        IllegalStateException boom = new IllegalStateException("boom");
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), boom);
            fail("the process ends");
        } catch (SecurityException exit) {
            assertEquals("exit 10", exit.getMessage());
        }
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
}
