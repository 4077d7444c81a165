/*
 * Converts millisecond counts to the clock strings used in ffmpeg arguments and display, and back
 * again. It also reads times from ffmpeg log lines and turns two values into a clamped percentage.
 */
package fmy.latian.storysplit.v21.util;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

    public static String millisecondToTime(int millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Seconds are the remainder after whole minutes, and minutes do not wrap at 60, so 3725000
        // gives "62:05".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String extractTimeFromString(String log) {
        String time = "";
        if (log != null) {
            String[] data = log.split("time=");
            // A line is read only when it has exactly one "time=", and then the next eight
            // characters are taken: "time=00:01:05.23 bitrate" gives "00:01:05".
            if (data.length == 2) {
                time = data[1].substring(0, 8);
            }
        }
        return time;
    }

    public static int compareTwoTimesInPercent(long begin, long end) {
        // end must be non-zero; 30 of 120 gives 25, and results are clamped to 0..100.
        int percent = (int) Math.ceil((begin * 100) / end);
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        return percent;
    }

    public static int millisecondToSecond(int millisecond) {
        return (int) TimeUnit.MILLISECONDS.toSeconds(millisecond);
    }

    /**
     * 65000 gives "00:01:05.000", the hh:mm:ss form that ffmpeg also reads past an hour. Milliseconds
     * below one second are dropped.
     */
    public static String millisecondToTimeWithComma(int millisecond) {
        return String.format("%02d:", TimeUnit.MILLISECONDS.toHours(millisecond)) + millisecondToTime(millisecond % 3600000) + ".000";
    }

    public static long timeFormatToSeconds(String timeFormat) {
        long seconds = 0;
        if (timeFormat != null) {
            String[] time = timeFormat.split("\\:");
            if (time.length == 3) {
                // The result is in milliseconds, so "00:01:05" gives 65000; any other number of
                // colon fields gives 0.
                seconds = ((Integer.parseInt(time[0]) * 60L * 60L) + (Integer.parseInt(time[1]) * 60L) + Integer.parseInt(time[2])) * 1000L;
            }
        }
        return seconds;
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
