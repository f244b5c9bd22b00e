/*
 * XunfeiSpeechEngine calls this callback when a spoken session ends.
 */
package app.speech.api;

public interface SpeechCompletionListener {
    void onComplete();
}
