/*
 * Checks Helper's three conversions against sample values, including edge cases: a zero duration,
 * sub-second times and ffmpeg times with fractional seconds.
 */
package fmy.latian.storysplit.Classes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelperTest {

    @Test
    public void partCountRoundsTheLastShortPartUp() {
        assertEquals(3, Helper.numberOfPart(40000, 15000));
        assertEquals(2, Helper.numberOfPart(30000, 15000));
        assertEquals(1, Helper.numberOfPart(700, 15000));
        assertEquals(1, Helper.numberOfPart(40000, 60000));
        // A zero duration gives no parts, while 700 ms still counts as one part because ceil
        // rounds up.
        assertEquals(0, Helper.numberOfPart(0, 15000));
    }

    @Test
    public void timeIsFormattedAsTheGridShowsDurations() {
        // 999 ms is under one second and shows as 00:00.
        assertEquals("00:00", Helper.formatTime(999));
        assertEquals("01:01", Helper.formatTime(61500));
        assertEquals("59:59", Helper.formatTime(3599999));
        assertEquals("1:02:05", Helper.formatTime(3725000));
    }

    @Test
    public void ffmpegTimesAreReadInSeconds() {
        assertEquals(65, Helper.timeToInt("00:01:05"));
        // The .73 is dropped, not rounded: 1*3600 + 2*60 + 5 = 3725.
        assertEquals(3725, Helper.timeToInt("01:02:05.73"));
        assertEquals(0, Helper.timeToInt("00:00:00"));
    }
}
