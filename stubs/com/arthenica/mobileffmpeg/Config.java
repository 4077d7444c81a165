// Stands in for mobile-ffmpeg's Config: the log and statistics callbacks of later executions.
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Config {
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    // Hands one output line to the log callback, and its time= progress to the statistics callback.
    static void output(String line) {
        LogCallback log = logCallback;
        if (log != null) {
            log.apply(new LogMessage(line));
        }
        StatisticsCallback stats = statisticsCallback;
        Matcher m = TIME.matcher(line);
        if (stats != null && m.find()) {
            double ms = (Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60
                    + Double.parseDouble(m.group(4))) * 1000;
            stats.apply(new Statistics((int) Math.round(m.group(1).isEmpty() ? ms : -ms)));
        }
    }
}
