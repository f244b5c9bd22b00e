/*
 * Checks that NaviVoice, once its speech and itself are initialised against the test Application,
 * runs the callback given to playWithCallback after speaking the text.
 */
package app.navi.voice;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaviVoiceTest {

    @Test
    public void spokenTextReportsItsCompletion() throws Exception {
        NaviVoice voice = NaviVoice.getInstance();
        voice.initSpeech(RuntimeEnvironment.getApplication());
        voice.init(RuntimeEnvironment.getApplication());
        List<String> done = new ArrayList<>();
        // Up to 20 rounds, 100 ms of real time apart, each asking again and idling the main looper
        // 5 simulated seconds; the loop ends at the first round whose callback has fired.
        for (int i = 0; i < 20 && done.isEmpty(); i++) {
            Thread.sleep(100);
            voice.playWithCallback("前方路口右转", 1, () -> done.add("finished"));
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        }
        assertEquals("finished", done.get(0));
    }
}
