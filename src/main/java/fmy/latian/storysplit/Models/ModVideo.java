/*
 * Serializable record of one video: thumbnail, title, path, duration in milliseconds and a
 * selection flag, plus a formatter that renders the duration as clock text.
 */
package fmy.latian.storysplit.Models;

public class ModVideo implements java.io.Serializable {

    String thumb;
    String title;
    String path;
    int duration;

    boolean selected;

    public String getDurationTime() {
        // duration / 1000 is integer division, so fractional seconds are dropped before Math.ceil;
        // 65999 ms gives 65 s.
        long duration_seconds = (long) Math.ceil(duration / 1000);

        long second = duration_seconds % 60;
        long minute = duration_seconds / 60 % 60;
        long hour = duration_seconds / 3600 % 24;

        // From 3600 s up the format is h:mm:ss (3725 s gives 1:02:05); below that it is mm:ss (65
        // s gives 01:05).
        if(duration_seconds >= 3600)
            return String.format("%d:%02d:%02d", hour, minute, second);

        else
            return String.format("%02d:%02d", minute, second);
    }

    public boolean getSelected() {
        return selected;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }


    /**
     * Takes a boxed Boolean; passing null throws NullPointerException on unboxing.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
