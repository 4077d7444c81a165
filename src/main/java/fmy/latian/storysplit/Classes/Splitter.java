/*
 * Cuts a stretch of a video into consecutive parts with FFmpeg, one command at a time, saving each
 * in the public StorySplit folder. initVideo must run first: it reads the metadata, builds the
 * name, extension and output resolution, and loads FFmpeg. execute stores the range and starts
 * part one. Each part's onFinish records the file, has the media scanner index it and starts the
 * next part. The OnExecutionPart listener gets every event and must be set before execute.
 */
package fmy.latian.storysplit.Classes;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import fmy.latian.storysplit.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class Splitter {
    private FFmpeg FFMPEG = null;
    Uri VIDEO_PATH;
    String VIDEO_RESOLUTION, VIDEO_EXT, VIDEO_NAME;
    File DEST_DIR = Environment.getExternalStoragePublicDirectory("StorySplit");
    /**
     * IN_PROCESS_IDX is the 1-based part now running; it starts at 1, moves only in onFinish, and
     * execute starts from its current value.
     */
    int IN_PROCESS_IDX = 1, VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_ROTATION, VIDEO_QUALITY,
            VIDEO_DURATION, NUMBER_OF_PART, PERPART_DURATION, SECOND_START, SECOND_STOP,
            VIDEO_BITRATE;
    String VIDEO_BITRATE_STR, VIDEO_MAXBITRATE;
    ArrayList<File> fileResult = new ArrayList<>();
    String[] pathresult = new String[] {};
    Context CTX;
    Uri IN_PROCESS_FILE_URI;
    String IN_PROCESS_FILE_URI_STR;
    OnExecutionPart mExecutionPart;
    ArrayList<String> VideoResultListUri = new ArrayList<String>();

    public Splitter(Context mCtx){
        CTX = mCtx;
    }

    public void SetOnExecutionPart(Splitter.OnExecutionPart mExecutionPart) {
        this.mExecutionPart = mExecutionPart;
    }

    public void initVideo(Uri videoUri) {
        VIDEO_PATH = videoUri;
        // The name drops the last ".ext", if any: a content address ends in a bare numeric id.
        VIDEO_NAME = VIDEO_PATH.getLastPathSegment().replaceFirst("\\.[^.]*$", "");
        // With no dot in the segment, lastIndexOf gives -1, so the extension becomes the whole
        // segment.
        VIDEO_EXT = VIDEO_PATH.getLastPathSegment().substring(VIDEO_PATH.getLastPathSegment().lastIndexOf(".") + 1, VIDEO_PATH.getLastPathSegment().length());

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(CTX, videoUri);

        VIDEO_DURATION =  Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        VIDEO_HEIGHT =  Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        VIDEO_WIDTH =  Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        VIDEO_ROTATION =  Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

        VIDEO_BITRATE = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        // Bits per second are raised by half and turned into kilobits: 2000000 gives 3000000 /
        // 1000 = 3000, so "3000k" and a maximum of "3500k".
        double VIDEO_BITRATE_DBL = ((VIDEO_BITRATE * 3) / 2) / 1000d;
        VIDEO_BITRATE = (int) Math.ceil(VIDEO_BITRATE_DBL);

        VIDEO_BITRATE_STR = VIDEO_BITRATE + "k";
        VIDEO_MAXBITRATE = String.valueOf(VIDEO_BITRATE+500)+"k";
        Log.d(Constants.APP_TAG, "VIDEO_BITRATE : " + VIDEO_BITRATE_STR);

        if (!DEST_DIR.isDirectory()) {
            DEST_DIR.mkdir();
        }

        // A 90 or 270 degree rotation swaps the sides, so a 1920 by 1080 video stored rotated 90
        // gives "1080x1920".
        if(VIDEO_ROTATION == 90 || VIDEO_ROTATION == 270)
            VIDEO_RESOLUTION = String.valueOf(VIDEO_HEIGHT) + "x" + String.valueOf(VIDEO_WIDTH);
        else
            VIDEO_RESOLUTION = String.valueOf(VIDEO_WIDTH) + "x" + String.valueOf(VIDEO_HEIGHT);
        loadFFMPEG();
    }

    /**
     * FFmpeg is fetched and its binary loaded only while FFMPEG is null, so a later initVideo
     * reuses it.
     */
    private void loadFFMPEG() {
        try {
            if (FFMPEG == null) {
                FFMPEG = FFmpeg.getInstance(CTX);
                FFMPEG.loadBinary(new LoadBinaryResponseHandler() {
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        } catch (FFmpegNotSupportedException e) {
        } catch (Exception e) {
        }
    }

    public void execute(int SecStart, int SecStop, int perpartSec, int quality) {
        SECOND_START = SecStart;
        SECOND_STOP = SecStop;
        PERPART_DURATION = perpartSec;
        // Start and stop are read as milliseconds; VIDEO_DURATION becomes the selected span and is
        // later the divisor for the progress percentage.
        VIDEO_DURATION = (SECOND_STOP - SECOND_START);
        NUMBER_OF_PART = Helper.numberOfPart(VIDEO_DURATION, PERPART_DURATION);
        VIDEO_QUALITY = quality;

        mExecutionPart.onStartSplit();
        // Parts run one after another: this starts the first, and every later one is launched from
        // the previous part's onFinish.
        executePart(IN_PROCESS_IDX);
    }


    private void executePart(final int IDX) {

        IN_PROCESS_IDX = IDX;

        // Part IDX begins IDX - 1 part lengths after the start, and only the last part ends at
        // SECOND_STOP. With start 0, stop 40000, length 15000 and three parts: 0-15000,
        // 15000-30000, 30000-40000.
        final int MS_START = (SECOND_START + ((IDX - 1) * PERPART_DURATION));
        final int MS_STOP;

        if(IDX == NUMBER_OF_PART)
            MS_STOP = SECOND_STOP;
        else
            MS_STOP = SECOND_START + (PERPART_DURATION * IN_PROCESS_IDX);

        // Milliseconds become whole seconds, with the duration cut down and the start rounded up,
        // so the last part above starts at 30 and lasts 10.
        final int PDURATION = ((MS_STOP - MS_START)/ 1000);
        final int PSTART = (int) Math.ceil((double) MS_START / 1000);
        final int PSTOP = (int) Math.ceil((double) MS_STOP / 1000);

        String IDX_NAME;

        // The index is padded to two digits, e.g. 3 becomes "03", so files sort in part order up
        // to 99.
        if(IDX < 10)
            IDX_NAME = "0" + String.valueOf(IDX);
        else
            IDX_NAME = String.valueOf(IDX);

        String UNIXTIME = String.valueOf(System.currentTimeMillis() / 1000);

        // Outputs are named like name_PART_03_<seconds since epoch>.ext, so a new run does not
        // reuse earlier names except within the same second.
        final File FILE_DEST = new File(DEST_DIR, VIDEO_NAME + "_PART_" + IDX_NAME + "_" + UNIXTIME + "." + VIDEO_EXT);
        final String FILE_DEST_PATH = FILE_DEST.getAbsolutePath();
        // Kept in a field because onFinish reads it after this call has returned.
        IN_PROCESS_FILE_URI_STR = FILE_DEST_PATH;
        final String[] COMMAND_PART;
        final String SSF = toTime(PSTART) + ".000";
        final String SDURATION = toTime(PDURATION) + ".000";
        final String STOP = toTime(PSTOP);

        switch (VIDEO_QUALITY) {
            default:

                // "-ss" before "-i" seeks the input to the part start, "-t" limits the output to
                // the part length, and both streams are copied without re-encoding; every quality
                // value takes this branch.
                COMMAND_PART = new String[]{
                        "-ss", SSF,
                        "-y",
                        "-i", VIDEO_PATH.toString(),
                        "-t", SDURATION,
                        "-s", VIDEO_RESOLUTION,
                        "-safe", "0",
                        "-acodec", "copy",
                        "-vcodec", "copy",
                        FILE_DEST_PATH};

                break;
        }

        Log.d(Constants.APP_TAG, "DISINI-----------------------------------SS : " + SSF);
        Log.d(Constants.APP_TAG, "DISINI------------------------------------t : " + SDURATION);

        try {
            FFMPEG.execute(COMMAND_PART, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    Log.d(Constants.APP_TAG, "INXDEX :  FAILED!!  \n" + s);
                    // IN_PROCESS_IDX still names this part here, because it moves on only in
                    // onFinish.
                    mExecutionPart.onFailure(s, IN_PROCESS_IDX);
                }

                @Override
                public void onSuccess(String s) {
                    mExecutionPart.onSuccessPart(s, IN_PROCESS_IDX);

                    if(IN_PROCESS_IDX >= NUMBER_OF_PART) {
                        mExecutionPart.onSuccess();
                    }
                }

                @Override
                public void onProgress(String s) {

                    Log.d(Constants.APP_TAG, s);

                    String ss = s.replaceAll("\\s+","");
                    if(ss.contains("time=")) {
                        // With spaces removed, the sixth "="-separated field of a line holding
                        // "time=" is cut at its first dot to get the elapsed time text.
                        String[] extracts2 = ss.split("=")[5].split("\\.");
                        int pt = ((IN_PROCESS_IDX - 1) * PERPART_DURATION) + (Helper.timeToInt(extracts2[0]) * 1000); // offset the part's own time by the parts already done
                        double val = 100 * ((double) pt / VIDEO_DURATION); // percentage for the progress bar

                        int pcn = (int) Math.ceil(val);

                        // Rounding up can pass 100 on the final part, so the value is held at 100.
                        if(pcn > 100)
                            pcn = 100;
                        mExecutionPart.onProgress(s, pcn);
                    }
                }

                @Override
                public void onStart() {
                    mExecutionPart.onStartPart(IN_PROCESS_IDX);
                }

                @Override
                public void onFinish() {
                    // The finished file is queued for the media scanner so galleries see it, then
                    // recorded in the result lists before the listener hears of it.
                    File filetoscan = new File(IN_PROCESS_FILE_URI_STR);
                    Intent sintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    sintent.setData(Uri.fromFile(filetoscan));
                    CTX.sendBroadcast(sintent);
                    fileResult.add(filetoscan);
                    append(IN_PROCESS_FILE_URI_STR);
                    VideoResultListUri.add(IN_PROCESS_FILE_URI_STR);
                    mExecutionPart.onFinishPart(IN_PROCESS_IDX);

                    // After the last part the overall onFinish fires; otherwise the index moves on
                    // and the next part is launched.
                    if(IN_PROCESS_IDX >= NUMBER_OF_PART) {
                        mExecutionPart.onFinish();
                    } else {
                        IN_PROCESS_IDX++;
                        executePart(IN_PROCESS_IDX);
                    }
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // FFmpeg is already running: this part is reported as failed
            e.printStackTrace();
            mExecutionPart.onFailure(e.toString(), IDX);
        }
    }

    /**
     * Seconds as "hh:mm:ss": 75 becomes "00:01:15" and 3725 becomes "01:02:05".
     */
    private static String toTime (int timeint) {
        long hours = TimeUnit.MINUTES.toHours(timeint);
        long remainMinute = timeint - TimeUnit.HOURS.toMinutes(hours);

        String result = String.format("%02d",hours % 60) + ":" + String.format("%02d",remainMinute);
        String result2 = String.format("%02d",hours / 60) + ":" + result;

        return result2;
    }

    private void append(String element) {
        int N = pathresult.length;
        pathresult = Arrays.copyOf(pathresult, N+1);
        pathresult[N] = element;
    }

    /**
     * Returns the list itself, which keeps growing as later parts finish.
     */
    public ArrayList<File> getResult() {
        return fileResult;
    }

    public ArrayList<String> getResultUriList() {
        return VideoResultListUri;
    }


    /**
     * Per part the listener gets onStartPart, onProgress updates, onSuccessPart or onFailure, then
     * onFinishPart; onStartSplit comes once first, and onSuccess and onFinish after the last part.
     */
    public interface OnExecutionPart {
        void onStartSplit();
        void onStartPart(int partidx);
        void onProgress(String s, int progress);
        void onSuccessPart(String s, int current);
        void onFailure(String s, int part);
        void onFinishPart(int partidx);
        void onFinish();
        void onSuccess();
    }
}
