package fmy.latian.storysplit;

import java.io.File;
import java.io.IOException;

/** Test videos, made with Debian's ffmpeg. */
public final class Clips {
    private Clips() {
    }

    /** Writes a playable H.264 clip of the given length, its modification time the given age ago. */
    public static File make(File file, int seconds, int ageSeconds) throws IOException, InterruptedException {
        file.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi",
                "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=10",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", file.getAbsolutePath())
                .redirectErrorStream(true).start();
        if (ffmpeg.waitFor() != 0) throw new IOException(new String(ffmpeg.getInputStream().readAllBytes()));
        file.setLastModified(System.currentTimeMillis() - ageSeconds * 1000L);
        return file;
    }

    /** The length of a video in seconds, read with ffprobe. */
    public static double seconds(File file) throws IOException, InterruptedException {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        String out = new String(ffprobe.getInputStream().readAllBytes()).trim();
        ffprobe.waitFor();
        return Double.parseDouble(out);
    }
}
