// Stands in for mobile-ffmpeg's StatisticsCallback.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
