// Stands in for the phone's media framework reading a file's properties: Debian's ffprobe and
// ffmpeg do the reading (shared by MediaStoreProvider and ShadowMediaMetadataRetriever).
package fmy.latian.storysplit.device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaProbe {

    private MediaProbe() {
    }

    /**
     * ffprobe's values for the container (duration, bit_rate, start_time) and the first video
     * stream (width, height, rotation), "N/A" ones left out; null when ffprobe cannot read the file.
     */
    public static Map<String, String> probe(String path) {
        String out = run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "format=duration,bit_rate,start_time:stream=width,height:stream_side_data=rotation",
                "-of", "default=noprint_wrappers=1", path);
        if (out == null) return null;
        Map<String, String> info = new HashMap<>();
        for (String line : out.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0 && !line.endsWith("=N/A")) info.put(line.substring(0, eq), line.substring(eq + 1).trim());
        }
        return info;
    }

    /** The container duration in whole milliseconds, or null when unknown. */
    public static Long durationMs(Map<String, String> info) {
        if (info == null || info.get("duration") == null) return null;
        return Math.round(Double.parseDouble(info.get("duration")) * 1000);
    }

    /** Key frame times of the first video stream in seconds from the start of the file. */
    public static List<Double> keyFrames(String path, double startTime) {
        List<Double> times = new ArrayList<>();
        String out = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-skip_frame", "nokey",
                "-show_entries", "frame=best_effort_timestamp_time", "-of", "csv=p=0", path);
        if (out == null) return times;
        for (String line : out.split("\n")) {
            line = line.replace(",", "").trim();
            if (!line.isEmpty() && !line.equals("N/A")) times.add(Double.parseDouble(line) - startTime);
        }
        return times;
    }

    /** Writes the video frame at the given second as a PNG; false when ffmpeg gives no frame. */
    public static boolean frameToPng(String path, double seconds, File png) {
        return run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(seconds), "-i", path,
                "-frames:v", "1", "-f", "image2", "-c:v", "png", png.getAbsolutePath()) != null
                && png.length() > 0;
    }

    /** Standard output of the command, or null when it fails to start or exits non-zero. */
    static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(out);
            }
            return process.waitFor() == 0 ? out.toString() : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
