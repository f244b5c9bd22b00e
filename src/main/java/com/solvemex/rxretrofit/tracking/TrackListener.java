package com.solvemex.rxretrofit.tracking;

/**
 * Called by TrackRecorder. onTrackFinished always gets the call's non-null, just-removed
 * TrackInfo.
 */
public interface TrackListener {
	void onTrackStarted();

	void onTrackFinished(TrackInfo track);
}
