package fmy.latian.storysplit.Classes;

import fmy.latian.storysplit.Models.ModVideo;

/**
 * Time and part-count helpers for the split screens and Splitter.
 */
public class Helper {

    /**
     * Parts as Splitter.executePart cuts them: whole parts of perPartMs, and a last part that ends
     * at the stop. 40000 at 15000 gives 3.
     */
    public static int numberOfPart(int durationMs, int perPartMs) {
        return (int) Math.ceil((double) durationMs / perPartMs);
    }

    /**
     * ModVideo.getDurationTime's form: 61500 gives "01:01", 3725000 gives "1:02:05".
     */
    public static String formatTime(int ms) {
        ModVideo video = new ModVideo();
        video.setDuration(ms);
        return video.getDurationTime();
    }

    /**
     * "hh:mm:ss" (as in ffmpeg's time=, any ".xx" dropped) in seconds: "00:01:05" gives 65.
     */
    public static int timeToInt(String time) {
        String[] hms = time.split("\\.")[0].split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }
}
