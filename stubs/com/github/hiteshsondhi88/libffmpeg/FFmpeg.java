// Stands in for the ffmpeg-android wrapper's FFmpeg: runs Debian's ffmpeg program on a background
// thread and delivers the handler's callbacks on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final String BINARY = "/usr/bin/ffmpeg";
    private static FFmpeg instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    private FFmpeg() {
    }

    /**
     * The context is unused here; the library keeps it to reach the app's files.
     */
    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public void loadBinary(LoadBinaryResponseHandler handlerCallback) throws FFmpegNotSupportedException {
        // Only checks that a program exists at a fixed path; the library instead installs its
        // bundled binary into app storage and throws only for an unsupported CPU.
        if (!new File(BINARY).canExecute()) {
            throw new FFmpegNotSupportedException(BINARY + " not found");
        }
        handler.post(() -> {
            handlerCallback.onStart();
            handlerCallback.onSuccess();
            handlerCallback.onFinish();
        });
    }

    public void execute(String[] cmd, ExecuteBinaryResponseHandler callback) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        running = true;
        List<String> command = new ArrayList<>();
        command.add(BINARY);
        command.addAll(Arrays.asList(cmd));
        handler.post(callback::onStart);
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            int rc;
            try {
                Process process = new ProcessBuilder(command)
                        .redirectErrorStream(true)
                        .redirectInput(new File("/dev/null"))
                        .start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    String progress = line;
                    handler.post(() -> callback.onProgress(progress));
                }
                rc = process.waitFor();
            } catch (Exception e) {
                output.append(e).append('\n');
                rc = 1;
            }
            String result = output.toString();
            boolean success = rc == 0;
            running = false;
            handler.post(() -> {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
                callback.onFinish();
            });
        }, "ffmpeg").start();
    }
}
