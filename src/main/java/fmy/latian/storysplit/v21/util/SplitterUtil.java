/*
 * Builds and runs the mobile-ffmpeg commands that cut a video into parts, and reads video
 * metadata. With the more accurate method, the command from buildFfmpegReencodingCommand must
 * first finish in ffmpegExecuteReencodingObservable, because buildFfmpegCommand then cuts from
 * that temp file. Otherwise each part is stream-copied straight from the source. Output paths come
 * from getDestFile and getDestTempFile, and both return null when the destination folder is not
 * writable. uriToVideo gathers the name, extension, MediaStore path and duration into a Video.
 */
package fmy.latian.storysplit.v21.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.data.model.Video;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class SplitterUtil {

    /**
     * Returns the arguments for one part: seek to the part start, stream-copy audio and video for
     * the part length, and write to a new numbered file. The output path is the last element, and
     * ffmpegExecuteSplitSingle reports it on success.
     */
    public static String[] buildFfmpegCommand(Configuration configuration, int partIndex, String resolution) {
        String fromTime = TimeUtil.millisecondToTimeWithComma(configuration.getFromByIndex(partIndex));
        String videoLocation = configuration.getVideo().getAbsolutePath();

        // Handle input source
        if (configuration.getMethod() == Configuration.METHOD_MORE_ACCURATE) {
            // The more accurate method cuts from the re-encoded temp copy in the destination
            // directory, which starts at from. The re-encoding command must therefore have
            // finished first.
            videoLocation = getDestTempFile(configuration.getVideo().getFilename());
            // The temp file already begins at getFrom(), so the seek is relative to it: with from
            // 60000 and a part start of 90000, the seek is 00:00:30.000.
            fromTime = TimeUtil.millisecondToTimeWithComma(configuration.getFromByIndex(partIndex) - configuration.getFrom());
        }

        // quotes due to spaces in path
        videoLocation = "\"" + videoLocation + "\"";

        int partDuration = configuration.getPartDuration();
        // part time unit 1 means minutes
        if (configuration.getPartTimeUnit() == 1) {
            partDuration *= 60;
        }
        // The final part takes lastPartDuration() instead, so it can differ from the others.
        if (partIndex == configuration.getPartitionCount() - 1) {
            partDuration = configuration.lastPartDuration();
        }

        // -t receives partDuration / 1000 in whole seconds by integer division, so 15500 becomes
        // "15".
        return new String[]{
                "-ss", fromTime,
                "-y",
                "-i", videoLocation,
                "-t", String.valueOf(partDuration / 1000),
                "-s", resolution,
                "-safe", "0",
                "-acodec", "copy", "-vcodec", "copy",
                getDestFile(configuration, partIndex)
        };
    }

    /**
     * Re-encodes the selected range into a temp file named after the source in the
     * destination directory. A keyframe is forced every second, so later stream-copy cuts can
     * start on any whole second.
     */
    public static String[] buildFfmpegReencodingCommand(Configuration configuration) {
        String source = configuration.getVideo().getAbsolutePath();
        String fileName = configuration.getVideo().getFilename();
        String output = getDestTempFile(fileName);

        String start_time = TimeUtil.millisecondToTimeWithComma(configuration.getFrom());
        String end_time = TimeUtil.millisecondToTimeWithComma(configuration.getTo());

        // requireNonNull throws here when the destination folder is not writable, because
        // getDestTempFile then returns null.
        File file = new File(Objects.requireNonNull(output));
        // Any temp file left from an earlier run is removed before encoding.
        if (file.exists()) {
            file.delete();
        }
        source = "\"" + source + "\"";
        // -ss and -to both seek in the input, so the end is a position in the source.
        String[] command = {
                "-y",
                "-ss", start_time,
                "-to", end_time,
                "-i", source,
                "-codec:v", "libx264",
                "-crf", "22",
                "-preset", "ultrafast",
                "-threads", "4",
                "-c:a", "copy",
                "-force_key_frames", "expr:gte(t,n_forced*1)",
                "\"" + output + "\""
        };

        return command;
    }

    public static Observable<Integer> ffmpegExecuteReencodingObservable(String[] input) {
        // FFmpeg.execute blocks until ffmpeg exits, so the encoding runs on whichever thread
        // subscribes, and onNext fires during that call.
        return Observable.create(observer -> {
            Config.enableStatisticsCallback(statistics -> {
                // Each statistics update emits statistics.getTime(); the callback is set globally
                // through Config and stays set after this observable ends.
                observer.onNext(statistics.getTime());
            });
            int rc = FFmpeg.execute(TextUtils.join(" ", input));
            // 0 is success, 255 is cancellation
            if (rc == 0) {
                Log.i("STROY_SPLIT_TAG", input[input.length - 1]);
                observer.onComplete();
            } else if (rc == 255) {
                observer.onError(new Throwable("Cancelled by user"));
            } else {
                observer.onError(new Throwable("Command execution failed with rc=%d and the output below."));
            }
        });
    }

    public static Single<String> ffmpegExecuteSplitSingle(String[] command) {
        return Single.create(observer -> {
            String commandStr = TextUtils.join(" ", command);
            int rc = FFmpeg.execute(commandStr);
            // 0 is success, 255 is cancellation
            if (rc == 0) {
                // Success emits the output path, which is the command's last element.
                observer.onSuccess(command[command.length - 1]);
            } else if (rc == 255) {
                // A cancelled run also ends in onSuccess, but with a fixed message in place of a
                // path, so subscribers tell the two apart only by the emitted value.
                Log.i("STROY_SPLIT_TAG", "Command execution cancelled by user.");
                // When transform is cancelled
                observer.onSuccess("Command execution completed successfully.");
            } else {
                observer.onError(new Throwable("Command execution failed with rc=%d and the output below."));
            }

            Config.enableLogCallback(message -> Log.d("STROY_SPLIT_TAG", message.getText()));
        });
    }

    public static File getDestDir() {
        // The folder sits under public external storage. The mkdir result is ignored, and a folder
        // that is missing or read-only gives null.
        File filepath = Environment.getExternalStoragePublicDirectory(ConstantVariables.DIR_NAME_DESTINATION);
        if (!filepath.exists()) {
            filepath.mkdir();
        }
        if (filepath.canWrite()) return filepath;
        return null;
    }

    public static String getDestDirName() {
        File dest = getDestDir();
        if (dest != null) {
            return dest.getAbsolutePath();
        }
        return null;
    }

    public static String getDestFile(Configuration configuration, int partIndex) {
        // Each getDestDirName call runs getDestDir again, so the folder is checked, and created if
        // missing, every time.
        String filepath = getDestDir() != null ? getDestDirName() : null;
        if (filepath != null) {
            int partNum = partIndex + 1;
            String suffix = String.valueOf(partNum);
            // Part numbers are padded to two digits: partIndex 0 gives "01" and partIndex 11 gives
            // "12".
            if (partNum < 10) {
                suffix = "0" + suffix;
            }
            String filename = CommonUtil.removeExt(configuration.getVideo().getFilename());
            // Runs of anything other than ASCII letters and digits collapse to one underscore, and
            // the name is lowercased. "My Video!.mp4" becomes "my_video__T_01.mp4", where T is the
            // current Unix time in seconds, so parts built in different seconds carry different T.
            filename = filename.replaceAll("[^a-zA-Z0-9]+", "_").toLowerCase();
            long timestamp = TimeUtil.getCurrentTimeStamp();
            filename = filename + "_" + timestamp + "_" + suffix + "." + configuration.getVideo().getExt();
            return getDestDirName() + "/" + filename;
        }
        return null;
    }

    /**
     * The temp file sits beside the split outputs under the source's name with a "temp_" prefix,
     * so it never is the source itself when that lies in the destination directory.
     */
    public static String getDestTempFile(String filename) {
        String filepath = getDestDir() != null ? getDestDirName() : null;
        if (filepath != null) {
            return getDestDirName() + "/temp_" + filename;
        }
        return null;
    }

    /**
     * The media-scan broadcast is sent first, but it is asynchronous, so the MediaStore lookup in
     * getVideoThumbnail can still find no row and give "".
     */
    public static Video uriToVideo(Context context, String path) {

        scanResult(context, path);

        File file = new File(path);
        Video video = new Video();
        video.setFilename(file.getName());
        video.setExt(FileUtil.getFileExtension(file.getAbsolutePath()));
        video.setAbsolutePath(file.getAbsolutePath());
        video.setImageThumb(getVideoThumbnail(context, path));
        video.setDuration(getVideoDuration(path));

        return video;
    }

    public static String getResolution(Context context, String fpath) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // setDataSource gets the path through Uri.parse; missing width, height or rotation
        // metadata makes requireNonNull throw.
        mediaMetadataRetriever.setDataSource(context.getApplicationContext(), Uri.parse(fpath));

        int height = Integer.parseInt(Objects.requireNonNull(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        int width = Integer.parseInt(Objects.requireNonNull(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
        int orientation = Integer.parseInt(Objects.requireNonNull(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
        mediaMetadataRetriever.release();

        String resolution = width + "x" + height;

        // Rotated video reports its stored size, so 90 or 270 degrees swaps the sides: 1920x1080
        // at 90 gives "1080x1920".
        if (orientation == 90 || orientation == 270) {
            resolution = height + "x" + width;
        }
        return resolution;
    }

    public static int getVideoDuration(String fpath) {
        int duration = 0;

        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(fpath);
            String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is in milliseconds; any failure, including missing metadata, is caught and
            // leaves 0.
            duration = Integer.parseInt(Objects.requireNonNull(time));
            mediaMetadataRetriever.release();

        } catch (RuntimeException | IOException ex) {
            ex.printStackTrace();
        }

        return duration;
    }

    /**
     * Queries the DATA column of the MediaStore video whose file is fpath. Returns "" when the
     * query returns null or no row.
     */
    public static String getVideoThumbnail(Context context, String fpath) {
        String result = "";
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Video.Media.DATA + " = ?", new String[]{fpath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                result = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return result;
    }

    public static void scanResult(Context context, String path) {
        File output = new File(path);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(output);
        scanIntent.setData(contentUri);
        context.sendBroadcast(scanIntent);
    }

}
