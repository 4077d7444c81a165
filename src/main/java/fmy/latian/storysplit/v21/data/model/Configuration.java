/*
 * Settings for splitting one video: a time range from from to to, a part length with its unit, and
 * a split method, with Gson names for the JSON form. Times are in milliseconds and are formatted
 * by TimeUtil. The counting methods turn partDuration into a length by keeping it as is for the
 * seconds unit and multiplying it by 60 for any other unit. They then divide totalDuration into
 * parts of that length. The constructor that takes a video fills a full-range default; the empty
 * one leaves every number 0 and video null, so the text getters return "-" until setVideo is
 * called.
 */
package fmy.latian.storysplit.v21.data.model;

import com.google.gson.annotations.SerializedName;

import fmy.latian.storysplit.v21.util.TimeUtil;

public class Configuration {
    @SerializedName("video")
    private Video video;

    private int method;
    @SerializedName("part_time_unit")
    private int partTimeUnit;
    @SerializedName("part_duration")
    private int partDuration;
    @SerializedName("from")
    private int from;
    @SerializedName("to")
    private int to;
    @SerializedName("total_duration")
    private int totalDuration;

    /**
     * Unit 0 keeps partDuration unchanged; every other value is treated as a factor of 60.
     */
    public static int PART_TIME_UNIT_SECONDS = 0;
    /**
     * The method field only stores one of these values; nothing in this class acts on it.
     */
    public static int METHOD_QUICK_SPLIT = 0;
    public static int METHOD_MORE_ACCURATE = 1;

    private static int roundThousand(int value) {
        // Drops the part below a whole second, so 47600 becomes 47000. For negative values the
        // Java remainder keeps the sign, so -1500 becomes -1000.
        int minus = (value % 1000);
        return value - minus;
    }

    public Configuration() {
    }

    public String getDurationFromToMMSS() {
        if (video == null) {
            return "-";
        } else {
            // Shows the whole totalDuration followed by the chosen range, not the length of the
            // range.
            return getTotalDurationMMSS() + " (" + TimeUtil.millisecondToTime(from)
                    + " - " + TimeUtil.millisecondToTime(to) + ")";
        }
    }

    public int getFrom() {
        return from;
    }

    public int getFromByIndex(int index) {
        // Start of part index, counted from from: index 2 with a part of 15000 and from 5000 gives
        // 35000.
        return index * partDuration * (partTimeUnit == PART_TIME_UNIT_SECONDS ? 1: 60) + from;
    }

    public String getFromMMSS() {
        return TimeUtil.millisecondToTime(from);
    }

    public int getFromPercentInt() {
        // Needs video to be set. Integer division truncates, so from 30000 of 120000 gives 25, and
        // a zero duration gives 0.
        if (video.getDuration() > 0) {
            return (from * 100) / video.getDuration();
        } else {
            return 0;
        }
    }

    public int getMethod() {
        return method;
    }

    public int getPartDuration() {
        return partDuration;
    }

    public int getPartTimeUnit() {
        return partTimeUnit;
    }

    public int getPartitionCount() {
        // The seconds unit keeps partDuration as is; any other unit multiplies it by 60. The result
        // must be nonzero.
        int convertedPartDuration = partDuration * (partTimeUnit == PART_TIME_UNIT_SECONDS ? 1: 60);
        int remainingLastPartDuration = totalDuration % (convertedPartDuration);
        // Integer division truncates before Math.ceil sees the value, so count is the number of
        // whole parts: 47000 / 15000 = 3.
        int count = (int) Math.ceil(totalDuration / convertedPartDuration);
        // A leftover of one second or more adds a part. With part 15000, a total of 47000 leaves
        // 2000 and gives 4 parts; a total of 45500 leaves 500 and gives 3.
        return remainingLastPartDuration >= 1000 ? count + 1 : count;
    }

    public String getPartitioning() {
        if (video == null) {
            return "-";
        } else {
            return getPartitionCount() + " File(s) @ " + TimeUtil
                    .millisecondToTime(partDuration * (partTimeUnit == PART_TIME_UNIT_SECONDS ? 1: 60));
        }
    }

    public int getTo() {
        return to;
    }

    public String getToMMSS() {
        return TimeUtil.millisecondToTime(to);
    }

    public int getToPercentInt() {
        // A zero duration reports 100, the full end, where the start percentage reports 0.
        if (video.getDuration() > 0) {
            return (to * 100) / video.getDuration();
        } else {
            return 100;
        }
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public String getTotalDurationMMSS() {
        return TimeUtil.millisecondToTime(totalDuration);
    }

    public Video getVideo() {
        return video;
    }

    public int lastPartDuration() {
        int convertedPartDuration = partDuration * (partTimeUnit == PART_TIME_UNIT_SECONDS ? 1: 60);
        // Total 47600 with part 15000 gives 47000 % 15000 = 2000. An exact fit returns the full
        // part length.
        int remainingLastPartDuration = roundThousand(totalDuration) % convertedPartDuration;
        if (remainingLastPartDuration == 0) {
            return convertedPartDuration;
        } else {
            return remainingLastPartDuration;
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPartDuration(int partDuration) {
        this.partDuration = partDuration;
    }

    public void setPartTimeUnit(int partTimeUnit) {
        this.partTimeUnit = partTimeUnit;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Requires a non-null video. The range covers the whole video, parts are 15000 in the seconds
     * unit, and method stays 0, which is METHOD_QUICK_SPLIT.
     */
    public Configuration(Video video) {
        this.video = video;
        this.from = 0;
        this.to = video.getDuration();
        this.totalDuration = video.getDuration();
        this.partDuration = 15000;
        this.partTimeUnit = Configuration.PART_TIME_UNIT_SECONDS;
    }
}
