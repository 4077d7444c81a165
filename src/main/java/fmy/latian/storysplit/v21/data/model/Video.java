/*
 * Describes one video file for lists and split settings, with Gson names for the JSON form.
 * DataRepository fills it either from the media store or from the file itself. Duration is in
 * milliseconds and is shown through TimeUtil, and the name and folder path have short forms capped
 * at 32 and 36 through helper classes. loadVideoResults sets videoID to a 1-based position in its
 * input list, while loadVideos leaves it 0.
 */
package fmy.latian.storysplit.v21.data.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.FileUtil;
import fmy.latian.storysplit.v21.util.TimeUtil;

import java.util.List;

public class Video {
    @SerializedName("absolute_path")
    private String absolutePath;
    @SerializedName("duration")
    private int duration;
    @SerializedName("ext")
    private String ext;
    @SerializedName("filename")
    private String filename;
    @SerializedName("image_thumb")
    private String imageThumb;
    @SerializedName("list_frame")
    private List<Bitmap> listFrame;
    @SerializedName("videoID")
    private int videoID;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationMMSS() {
        return TimeUtil.millisecondToTime(duration);
    }

    public String getExt() {
        return ext;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilenameShort() {
        return CommonUtil.limitString(filename, 32);
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getImageThumbPath() {
        return "file://"+imageThumb;
    }

    public List<Bitmap> getListFrame() {
        return listFrame;
    }

    public String getShortPath() {
        return FileUtil.getShortDir(absolutePath, 36);
    }

    public int getVideoID() {
        return videoID;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public void setListFrame(List<Bitmap> listFrame) {
        this.listFrame = listFrame;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }
}
