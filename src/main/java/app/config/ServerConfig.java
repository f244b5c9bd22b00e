package app.config;

import android.content.Context;

import com.solvemex.driver_common.utils.AppPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The servers the app talks to. The addresses of each environment come from assets/server.properties;
 * the environment is the code that EnvModifyActivity stores under "sp_env", or the file's default.
 * The system property "driver.env" (set by runs and tests on this machine) names the environment instead.
 */
public class ServerConfig {
    public static String capUrl;
    public static String rubickUrl;
    public static String mobileUrl;
    public static String loganUrl;
    public static String socketHost;
    public static int socketPort;
    /** Key of the request signature and of the request encryption. */
    public static String signKey;
    public static String cipherKey;
    private static int env;

    public static void init(Context context) {
        Properties file = new Properties();
        try (InputStream in = context.getAssets().open("server.properties")) {
            file.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("assets/server.properties is missing", e);
        }
        env = AppPrefs.getPrefs("driver_app_env").getInt("sp_env", Integer.parseInt(file.getProperty("env")));
        String name = System.getProperty("driver.env", String.valueOf(env));
        if (file.getProperty(name + ".capUrl") == null) {
            name = file.getProperty("env");
            env = Integer.parseInt(name);
        }
        capUrl = file.getProperty(name + ".capUrl");
        rubickUrl = file.getProperty(name + ".rubickUrl");
        mobileUrl = file.getProperty(name + ".mobileUrl");
        loganUrl = file.getProperty(name + ".loganUrl");
        socketHost = file.getProperty(name + ".socketHost");
        socketPort = Integer.parseInt(file.getProperty(name + ".socketPort"));
        signKey = file.getProperty("signKey");
        cipherKey = file.getProperty("cipherKey");
    }

    /** The environment code in force (42, 50, 88, 89 or 90). */
    public static int getEnv() {
        return env;
    }
}
