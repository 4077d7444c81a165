/*
 * Holds the state of one split run: the configuration it uses, the output videos, start and end
 * times, a status from the two constants and a progress value. emptyResult treats a null list and
 * an empty list alike as no result. isStarting is true only for STATUS_STARTED, so every other
 * value, including an unknown one, reads as not started.
 */
package fmy.latian.storysplit.v21.data.model;

import java.util.List;

public class Process {
    public static final int STATUS_STOPPED = 0;
    public static final int STATUS_STARTED = 1;
    private long id;
    private Configuration configuration;
    private List<Video> result;
    private long startAt;
    private long endAt;
    /**
     * Holds STATUS_STOPPED or STATUS_STARTED; a new object starts at 0, which is STATUS_STOPPED.
     */
    private int status;
    private int progress;

    public boolean emptyResult() {
        return result == null || result.size() <= 0;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public long getEndAt() {
        return endAt;
    }

    public long getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public List<Video> getResult() {
        return result;
    }

    public long getStartAt() {
        return startAt;
    }

    public int getStatus() {
        return status;
    }

    public boolean isStarting() {
        return status == STATUS_STARTED;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult(List<Video> result) {
        this.result = result;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
