/*
 * Reads video entries from the device media store and turns them into Directory and Video objects
 * for the DataSource callbacks. loadDirs lists one synthetic All Videos entry with an empty path,
 * followed by each distinct parent folder of a stored video. loadVideos takes such a path and
 * returns the videos under it, treating the empty path as every video. Both run the query on the
 * calling thread and deliver their list through the callback before returning. loadVideoResults
 * instead takes an existing list, keeps the files that still exist on disk and reads each duration
 * from the file itself.
 */
package fmy.latian.storysplit.v21.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import fmy.latian.storysplit.v21.data.model.Directory;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DataRepository implements DataSource {
    /**
     * Set once by the constructor and used for every content resolver query.
     */
    Context context;

    @Inject
    public DataRepository(Context context) {
        this.context = context;
    }

    @Override
    public void loadDirs(GetDirCallback getDirCallback) {
        ArrayList<String> dirsAdded = new ArrayList<>();
        final ArrayList<Directory> listDir = new ArrayList<>();

        Directory dirAll = new Directory();
        dirAll.setName("All Videos");
        // The empty path is the value loadVideos treats as no folder filter.
        dirAll.setAbsolutePath("");
        listDir.add(dirAll);
        File file;

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME};
        // Newest first, so folders appear in the order of their most recently modified video.
        String orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
        Cursor cursorDir = context.getContentResolver().query(uri,
                projection,
                null, null, orderBy);
        if (cursorDir != null) {
            int dataIndex = cursorDir.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

            while (cursorDir.moveToNext()) {
                file = new File(cursorDir.getString(dataIndex)).getParentFile();
                // The first video seen in a folder adds that folder, and later videos in the same
                // folder are skipped by the path check. A path with no parent gives null and is
                // also skipped.
                if (file != null && !dirsAdded.contains(file.getAbsolutePath())) {
                    Directory dir = new Directory();
                    dir.setName(file.getName());
                    dir.setAbsolutePath(file.getAbsolutePath());
                    listDir.add(dir);
                    dirsAdded.add(file.getAbsolutePath());
                }
            }
            cursorDir.close();
        }
        // If the query returns no cursor, the list holds only the All Videos entry.
        getDirCallback.onDirLoaded(listDir);
    }

    public ArrayList<Video> loadVideoResults(Context context, List<Video> listVideo) {
        try {
            ArrayList<Video> listVideoResult = new ArrayList<>();
            if (listVideo != null) {
                MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
                // IDs are 1-based positions in the input list and advance for missing files too,
                // so inputs A, a deleted B and C yield IDs 1 and 3.
                int videoID = 1;
                for (Video configVideo : listVideo) {
                    if (new File(configVideo.getAbsolutePath()).exists()) {
                        mediaMetadata.setDataSource(context,
                                Uri.fromFile(new File(configVideo.getAbsolutePath())));
                        String duration = mediaMetadata
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        long durationLong = 0;
                        // A file without a duration entry is kept with duration 0.
                        if (duration != null) {
                            durationLong = Long.parseLong(duration);
                        }
                        File file = new File(configVideo.getAbsolutePath());
                        Video video = new Video();
                        video.setVideoID(videoID);
                        video.setFilename(file.getName());
                        video.setExt(FileUtil.getFileExtension(file.getAbsolutePath()));
                        video.setAbsolutePath(configVideo.getAbsolutePath());
                        video.setDuration((int) durationLong);
                        listVideoResult.add(video);
                    }
                    videoID++;
                }
                // One retriever serves all files and is released once, after the loop.
                mediaMetadata.release();
            }
            return listVideoResult;
        } catch (Throwable thrown) {
            // The helper always throws, and the throw keyword lets the compiler treat this branch
            // as ending the method; the exception leaves unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressLint("InlinedApi")
    @Override
    public void loadVideos(String path, GetVideosCallback getVideosCallback) {
        final ArrayList<Video> listFileName = new ArrayList<>();

        Video video;
        File file;

        final String[] projection;
        String bucket;
        String orderBy;
        Uri uri;
        Cursor cursor;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.VideoColumns.DISPLAY_NAME};
        // An empty path is the All Videos entry from loadDirs, so no selection is applied.
        if (path.equals("")) {
            orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            cursor = context.getContentResolver().query(uri, projection, null, null, orderBy);
        } else {
            // Matches any stored path that contains the folder path anywhere, which includes files
            // in its subfolders.
            bucket = MediaStore.Video.Media.DATA + " like ? ";
            String[] selectionArgs = new String[]{
                    "%" + path + "%"
            };
            orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            cursor = context.getContentResolver().query(uri, projection, bucket, selectionArgs, orderBy);
        }

        if (cursor != null) {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            // The thumbnail index points at the same DATA column, so imageThumb holds the video's
            // own file path.
            int thumbIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int durIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            while (cursor.moveToNext()) {
                file = new File(cursor.getString(dataIndex));
                video = new Video();
                video.setFilename(file.getName());
                video.setExt(FileUtil.getFileExtension(file.getAbsolutePath()));
                video.setAbsolutePath(cursor.getString(dataIndex));
                video.setImageThumb(cursor.getString(thumbIndex));
                // The media store gives DURATION in milliseconds, the unit the model formats.
                video.setDuration(cursor.getInt(durIndex));
                listFileName.add(video);
            }
            cursor.close();
        }

        getVideosCallback.onVideosLoaded(listFileName);
    }

    // Rethrows any throwable (including checked ones) without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // original object is thrown as it is, with no checked exception declared.
        throw (T) thrown;
    }
}
