// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): event ids and keys.
package com.iflytek.cloud;

public class SpeechEvent {
    public static final int EVENT_SESSION_ID = 20001;
    public static final String KEY_EVENT_AUDIO_URL = "audio_url";
}
