// Stands in for mobile-ffmpeg's Statistics: the progress of the running command.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    // Position reached in the output, in milliseconds.
    public int getTime() {
        return time;
    }
}
