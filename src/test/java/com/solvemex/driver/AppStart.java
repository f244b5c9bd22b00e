package com.solvemex.driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): runs the app the way Android does, prints each screen it shows and saves
 * it as target/screen-N.png. -Dtap=text1,text2 taps those texts in turn, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        try {
            host.launch();
            host.run(1000);
            int n = 0;
            show(host, n++);
            for (String text : System.getProperty("tap", "").split(",")) {
                if (text.isEmpty()) continue;
                System.out.println("tap \"" + text + "\": " + (host.tap(text) ? "done" : "not on screen"));
                host.run(4000);
                show(host, n++);
            }
        } finally {
            host.stop();
        }
    }

    private static void show(Host host, int n) throws Exception {
        System.out.println(host.screen());
        File png = new File("target/screen-" + n + ".png");
        host.savePng(png);
        System.out.println("  (picture: " + png.getPath() + ")");
    }
}
