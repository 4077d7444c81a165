package fmy.latian.storysplit.v21.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A folder that holds videos. An empty absolutePath stands for all videos.
 */
public class Directory {
    @SerializedName("name")
    private String name;
    @SerializedName("absolute_path")
    private String absolutePath;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getName() {
        return name;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setName(String name) {
        this.name = name;
    }
}
