// Stands in for the phone's android.media.MediaMetadataRetriever under Robolectric: metadata and
// frames are read from the real file with Debian's ffprobe and ffmpeg (see MediaProbe).
package fmy.latian.storysplit.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;

@Implements(MediaMetadataRetriever.class)
public class ShadowMediaMetadataRetriever {
    private String path;
    private Map<String, String> info;
    private List<Double> keyFrames;
    // Copy of a file descriptor's content: the JVM does not tell a descriptor's path.
    private File copy;

    @Implementation
    protected void setDataSource(String path) {
        Map<String, String> probed = path == null ? null : MediaProbe.probe(path);
        if (probed == null) throw new IllegalArgumentException("setDataSource failed: " + path);
        this.path = path;
        this.info = probed;
        this.keyFrames = null;
    }

    /** file: URIs and plain paths. */
    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        // Only the URI's path is used here, so content: URIs fail, while Android resolves them
        // through the ContentResolver.
        setDataSource(uri.getPath());
    }

    @Implementation
    protected void setDataSource(FileDescriptor fd) {
        setDataSource(fd, 0, -1);
    }

    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        // Android reads the descriptor in place, while here the byte range is copied to a
        // temporary file that release() or the next descriptor source deletes.
        try {
            File file = File.createTempFile("retriever", null);
            file.deleteOnExit();
            // Left open: closing it would close the caller's descriptor.
            FileChannel in = new FileInputStream(fd).getChannel();
            try (FileChannel out = new FileOutputStream(file).getChannel()) {
                in.transferTo(offset, length < 0 ? in.size() - offset : length, out);
            }
            release();
            copy = file;
            setDataSource(file.getAbsolutePath());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Implementation
    protected String extractMetadata(int keyCode) {
        // Only these five keys are answered here, and every other key gives null, while Android
        // reports many more.
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                Long ms = MediaProbe.durationMs(info);
                return ms == null ? null : String.valueOf(ms);
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return info.get("width");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return info.get("height");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                if (info.get("width") == null) return null;
                // ffprobe gives the display matrix angle counterclockwise, Android clockwise.
                long ccw = info.get("rotation") == null ? 0 : Math.round(Double.parseDouble(info.get("rotation")));
                return String.valueOf(((-ccw % 360) + 360) % 360);
            case MediaMetadataRetriever.METADATA_KEY_BITRATE:
                return info.get("bit_rate");
            default:
                return null;
        }
    }

    /** The frame at timeUs, or at the key frame the option picks; null when there is none. */
    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        // A negative time is read as 0 here, while Android may then return any representative
        // frame.
        double t = Math.max(timeUs, 0) / 1e6;
        if (option != MediaMetadataRetriever.OPTION_CLOSEST) {
            if (keyFrames == null) keyFrames = MediaProbe.keyFrames(path, startTime());
            Double prev = null, next = null;
            for (double k : keyFrames) {
                if (k <= t) prev = k;
                if (k >= t && next == null) next = k;
            }
            if (prev == null) prev = next;
            if (next == null) next = prev;
            if (prev != null) {
                if (option == MediaMetadataRetriever.OPTION_PREVIOUS_SYNC) t = prev;
                else if (option == MediaMetadataRetriever.OPTION_NEXT_SYNC) t = next;
                else t = t - prev <= next - t ? prev : next;
            }
        }
        try {
            File png = File.createTempFile("frame", ".png");
            try {
                return MediaProbe.frameToPng(path, t, png) ? BitmapFactory.decodeFile(png.getAbsolutePath()) : null;
            } finally {
                png.delete();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Implementation
    protected void release() {
        if (copy != null) copy.delete();
        copy = null;
    }

    private double startTime() {
        return info.get("start_time") == null ? 0 : Double.parseDouble(info.get("start_time"));
    }
}
