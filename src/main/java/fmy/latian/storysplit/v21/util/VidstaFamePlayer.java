package fmy.latian.storysplit.v21.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Preview player view: a VideoView with the platform's play/pause controls.
 */
public class VidstaFamePlayer extends VideoView {

    public VidstaFamePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMediaController(new MediaController(context));
    }

    /**
     * Loads the video at the path; a null path (no video bound yet) is ignored.
     */
    public void setVideoSource(String path) {
        if (path != null) setVideoPath(path);
    }

    public void stop() {
        stopPlayback();
    }
}
