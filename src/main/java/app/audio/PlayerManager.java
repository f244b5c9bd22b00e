/*
 * Wraps the system AudioManager in one process-wide instance, which getInstance creates on its
 * first call. The volume methods act on the voice-call stream, and the two mode methods each pair
 * an audio mode with a speakerphone state.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Switches the audio between call mode (earpiece, voice-call stream) and normal mode, and reads
 * and sets the voice-call volume.
 */
public class PlayerManager {
    private static PlayerManager sInstance;

    private final AudioManager mAudioManager;

    private PlayerManager(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Synchronized so that two threads cannot both create an instance; any call after the first
     * ignores its context argument.
     */
    public static synchronized PlayerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PlayerManager(context);
        }
        return sInstance;
    }

    public int getVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public void setVolume(int volume) {
        // Flags 0 means the change shows no volume UI and plays no sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }

    public void setMaxVolume() {
        setVolume(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
    }

    public void setCallMode() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.setSpeakerphoneOn(false);
    }

    public void setNormalMode() {
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(true);
    }
}
