// Stands in for the ffmpeg-android wrapper's ExecuteBinaryResponseHandler: callbacks of execute.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    // One line of ffmpeg's output.
    public void onProgress(String message) {
    }

    // The whole output, on exit code 0.
    public void onSuccess(String message) {
    }

    // The whole output, on any other exit code.
    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
