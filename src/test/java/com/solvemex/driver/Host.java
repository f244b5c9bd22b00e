package com.solvemex.driver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_home.module.manage.ForegroundCallbacks;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;
import stub.backend.BackendState;
import stub.socket.SocketServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part under Robolectric: starts the stand-in servers of stubs/ on this machine, then
 * starts the app's launcher activity and every activity and service the app starts, lets time pass, and
 * reads the screen.
 */
public class Host {
    public final BackendServer backend;
    public final SocketServer socket;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<Activity>> running = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    public Host() throws IOException {
        backend = new BackendServer().start(18080);
        socket = new SocketServer(backend.state()).start(18081);
        // A process starts with the runtime's own handler of uncaught exceptions (here: print it).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
        // Android's package parser names the app's process after its package where the manifest names none.
        app.getApplicationInfo().processName = app.getPackageName();
        createProviders();
    }

    /** Creates the content providers the manifest declares, as Android does when the app's process starts. */
    private void createProviders() {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                // as ActivityThread.installProvider does for the app's own package: attached to the Application
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(app, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the servers and forgets what the app keeps in statics, as the end of its process would. */
    public void stop() {
        backend.stop();
        socket.stop();
        for (ActivityController<Activity> c : running) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> c : services) c.destroy();
        forget(DriverSharedPrefs.class, "sSp");
        forget(DriverPrefs.class, "sharedPrefs");
        forget(ForegroundCallbacks.class, "instance");
        forget(app.driver.log.ReportClient.class, "instance");
        forget(WorkManagerImpl.class, "sDefaultInstance");
        forget(WorkManagerImpl.class, "sDelegatedInstance");
        forget(AppInitializer.class, "sInstance");
        Thread.setDefaultUncaughtExceptionHandler(null);
        forgetRouter();
        try {
            Field cache = AppPrefs.class.getDeclaredField("prefsCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ARouter keeps the Application it was first started with; the next start sets it up again with its own. */
    private static void forgetRouter() {
        try {
            Field f = ARouter.class.getDeclaredField("hasInit");
            f.setAccessible(true);
            f.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity the manifest names as the launcher, as a tap on the app's icon does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        start(main.setClassName(app, info.activityInfo.name));
        return current();
    }

    /** Starts one of the app's screens, as a route to it would. */
    public Activity open(Class<? extends Activity> screen) {
        start(new Intent(app, screen));
        return current();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // another app's screen (the system's permission dialog, the dialer, ...) is not the app's to run
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) return;
            intent = new Intent(intent).setClassName(app, info.activityInfo.name);
        }
        try {
            // a singleTask screen that runs already gets the intent, and the screens above it close
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < running.size(); i++) {
                    if (!running.get(i).get().getComponentName().equals(intent.getComponent())) continue;
                    for (ActivityController<Activity> above : running.subList(i + 1, running.size())) above.get().finish();
                    running.get(i).newIntent(intent);
                    return;
                }
            }
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            running.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        for (ServiceController<? extends Service> c : services) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                c.withIntent(intent).startCommand(0, services.size());
                return;
            }
        }
        try {
            Class<Service> type = (Class<Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 0));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given time pass on the main thread (network replies arrive meanwhile), following started activities. */
    public Activity run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
            }
            for (ActivityController<Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    running.remove(c);
                }
            }
        }
        return current();
    }

    /** The status of a GET on the URL, as another device fetching it gets it. */
    public static int get(String url) throws IOException {
        return ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode();
    }

    /** The open activities of the given screen. */
    public List<Activity> screens(Class<? extends Activity> screen) {
        List<Activity> found = new ArrayList<>();
        for (ActivityController<Activity> c : running) if (c.get().getClass() == screen) found.add(c.get());
        return found;
    }

    /** The activity on top, or null once all have finished. */
    public Activity current() {
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return owner instanceof Activity && owner != current() ? null : dialog; // a dialog of a screen below the top one is hidden with it
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (current() != null) roots.add(current().getWindow().getDecorView());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        return roots;
    }

    /** The visible texts of the screen, the dialog on top last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) collect(root, texts, null);
        return texts;
    }

    /** Taps the visible view showing this text; false when none does. */
    public boolean tap(String text) {
        List<View> found = views(text);
        if (found.isEmpty()) return false;
        found.get(found.size() - 1).performClick();
        return true;
    }

    /** How the visible word stands out from the colours its parents paint behind it (WCAG's contrast ratio; a translucent one lies over the next one up, white at the top). */
    public double contrast(String text) {
        List<View> found = views(text);
        TextView word = (TextView) found.get(found.size() - 1);
        List<Integer> behind = new ArrayList<>();
        for (ViewParent p = word.getParent(); p instanceof View && (behind.isEmpty() || Color.alpha(behind.get(behind.size() - 1)) < 255); p = p.getParent()) {
            if (((View) p).getBackground() instanceof ColorDrawable) behind.add(((ColorDrawable) ((View) p).getBackground()).getColor());
        }
        int colour = Color.WHITE;
        for (int i = behind.size() - 1; i >= 0; i--) colour = ColorUtils.compositeColors(behind.get(i), colour);
        return ColorUtils.calculateContrast(word.getCurrentTextColor(), colour);
    }

    private List<View> views(String text) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) found.addAll(collect(root, new ArrayList<>(), text));
        return found;
    }

    private static List<View> collect(View view, List<String> texts, String wanted) {
        List<View> hits = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return hits;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            texts.add(text);
            if (text.equals(wanted)) hits.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hits.addAll(collect(((ViewGroup) view).getChildAt(i), texts, wanted));
            }
        }
        return hits;
    }

    public String screen() {
        StringBuilder out = new StringBuilder("screen: " + (current() == null ? "(app closed)" : current().getClass().getName()));
        if (dialog() != null) out.append(" + dialog");
        for (String text : texts()) out.append("\n  | ").append(text.replace('\n', ' '));
        return out.toString();
    }

    /** Draws the screen (and a dialog over it, centred) into a PNG. */
    public void savePng(File file) throws IOException {
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** What an earlier login leaves behind (a seeded driver stored with its token), then the app's next start: its Application created again over it. */
    public BackendState.Driver signIn(String phone) {
        BackendState.Driver account = backend.state().driverByPhone(phone);
        Driver driver = new Driver();
        driver.setDriverNo(account.driverNo);
        driver.setPhone(phone);
        driver.setCityCode(account.cityCode);
        driver.setLeaseNo(String.valueOf(account.attrs.get("leaseNo")));
        driver.setToken(backend.state().login(account));
        DriverPrefs.saveDriver(driver);
        DriverSharedPrefs.markAppEntered();
        restart();
        return account;
    }

    /** The app's next start: its Application is created again over what earlier runs stored. */
    public void restart() {
        app.onCreate();
    }

    /** Presses Home: the activity on top pauses and stops, as when the app goes to the background. */
    public void toBackground() {
        running.get(running.size() - 1).pause().stop();
    }

    /** Returns to the app: the activity on top starts and resumes again. */
    public void toForeground() {
        running.get(running.size() - 1).restart().resume();
    }

    /** The text of the app's last toast (its own view). */
    public static String toast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.solvemex.driver_common.R.id.tv_toast_show);
        return text.getText().toString();
    }
}
