/*
 * Holds the display state of one step of a run: name, description, progress with its text, status,
 * a completion flag kept apart from status, and a type. isTypeSplitting compares the type against
 * 0 only.
 */
package fmy.latian.storysplit.v21.data.model;

public class Task {
    public static final int TASK_TYPE_SPLITTING = 0;
    /**
     * TASK_TYPE_REENCODING and TASK_TYPE_FINISHING share the value 1, so a type of 1 matches both,
     * and type alone cannot tell them apart.
     */
    public static final int TASK_TYPE_REENCODING = 1;
    public static final int TASK_TYPE_FINISHING = 1;

    private String name;
    private String descr;
    private boolean complete;
    private int status;
    private int progress;
    /**
     * A new task has type 0, so it counts as splitting until setType is called.
     */
    private int type;
    private String progressDescr;

    public String getDescr() {
        return descr;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public String getProgressDescr() {
        return progressDescr;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isTypeSplitting() {
        return type == TASK_TYPE_SPLITTING;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressDescr(String progressDescr) {
        this.progressDescr = progressDescr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
