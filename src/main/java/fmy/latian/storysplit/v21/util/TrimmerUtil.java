/*
 * Takes evenly spaced frames from a video file and joins them side by side into one bitmap;
 * getMergedThumb returns null when no frame was taken.
 */
package fmy.latian.storysplit.v21.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class TrimmerUtil {

    public static List<Bitmap> extractThumbs(String path,int quantity)
    {
        List<Bitmap> thumbs = new ArrayList<>();
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try{
            FileInputStream inputStream  = new FileInputStream(path);
            media.setDataSource(inputStream.getFD());
            inputStream.close();
            // A missing duration or an unreadable file is caught below and logged, and the frames
            // taken so far are returned.
            Long duration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if( duration > 0 )
            {
                int interval = 0;
                for (int i = 0; i < quantity; i++) {
                    // Frame 0 is read at 1 ms and frame i at step*(i+1), with step =
                    // duration/quantity. For 10000 ms and 5 frames this gives 1, 4000, 6000, 8000
                    // and 10000 ms, multiplied by 1000 for microseconds.
                    interval = i > 0 ? (int) Math.ceil(duration/quantity)*(i+1) : 1 ;
                    thumbs.add(media.getFrameAtTime(interval * 1000L,MediaMetadataRetriever.OPTION_CLOSEST_SYNC));

                }
            }
            media.release();
        }catch (Exception e)
        {
            Log.d("TIMELINEVIDEOTRIMMER","Error : "+e.getMessage());
            e.printStackTrace();
        }
        return thumbs;
    }

    public static Bitmap getMergedThumb(String filePath,int quantity)
    {
        List<Bitmap> thumbs = extractThumbs(filePath,quantity);
        Log.d("TIMELINEVIDEOTRIMMER", "Size : "+thumbs.size());
        if( thumbs.size() > 0 )
        {
            return mergeBitmaps(thumbs);
        }else
        {
            return null;
        }

    }

    public static Bitmap mergeBitmaps(List<Bitmap> thumbs) {
        int division = 3;
        // Each tile is a square of side d, the smaller of a third of the first frame's width and
        // height: 1280x720 gives 240, so five frames make a 1200x240 strip.
        int width = thumbs.get(0).getWidth() / division;
        int height = thumbs.get(0).getHeight() / division;
        int d = Math.min(width, height);

        Bitmap conf = Bitmap.createBitmap(thumbs.size()*d,height,Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(conf);
        float left = 0;
        for (Bitmap b:thumbs) {
            // Each frame is scaled and center-cropped to d by d, and the recycle option frees the
            // source frame, so the input list cannot be drawn afterwards.
            Bitmap cropped = ThumbnailUtils.extractThumbnail(b, d, d, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            canvas.drawBitmap(cropped, left, 0, null);
            left += d;
        }
        return conf;
    }


}
