/*
 * Checks how Configuration cuts a video into parts: the helper builds one from a total length, a
 * part length and a unit, and each case asserts the part count, the last part's length and the
 * summary text.
 */
package fmy.latian.storysplit.v21.data.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigurationTest {

    /**
     * Sets the video's duration and the configured total to the same value, so every case assumes
     * the two agree.
     */
    private static Configuration config(int totalMs, int partMs, int unit) {
        Video video = new Video();
        video.setDuration(totalMs);
        Configuration config = new Configuration(video);
        config.setTotalDuration(totalMs);
        config.setPartDuration(partMs);
        config.setPartTimeUnit(unit);
        return config;
    }

    @Test
    public void aLeftoverOfOneSecondOrMoreMakesTheLastPart() {
        // 47000 is three 15000 parts plus 2000 left over, and that leftover becomes a fourth,
        // short part.
        Configuration config = config(47000, 15000, 0);
        assertEquals(4, config.getPartitionCount());
        assertEquals(2000, config.lastPartDuration());

        // 45500 leaves only 500 after three parts; under a second it gets no part of its own, and
        // the last part stays a full 15000.
        config = config(45500, 15000, 0);
        assertEquals(3, config.getPartitionCount());
        assertEquals(15000, config.lastPartDuration());

        // 46000 leaves exactly 1000, the smallest leftover that still counts as a fourth part.
        config = config(46000, 15000, 0);
        assertEquals(4, config.getPartitionCount());
        assertEquals(1000, config.lastPartDuration());

        // An exact multiple leaves nothing over, so the last part is a full 10000, and the summary
        // shows the part length as mm:ss.
        config = config(40000, 10000, 0);
        assertEquals(4, config.getPartitionCount());
        assertEquals(10000, config.lastPartDuration());
        assertEquals("4 File(s) @ 00:10", config.getPartitioning());
    }

    @Test
    public void minutePartsAreSixtyTimesTheEntry() {
        // The partition sheet stores an entry of 1 as 1000 with the unit Minutes (1).
        Configuration config = config(120000, 1000, 1);
        config.setFrom(5000);
        assertEquals(2, config.getPartitionCount());
        assertEquals(60000, config.lastPartDuration());
        // Index 1 starts one minute part after the start: 5000 + 60000.
        assertEquals(65000, config.getFromByIndex(1));
        assertEquals("2 File(s) @ 01:00", config.getPartitioning());

        // 150000 is two full minutes plus 30000, which is at least a second, so it becomes a third
        // part.
        config = config(150000, 1000, 1);
        assertEquals(3, config.getPartitionCount());
        assertEquals(30000, config.lastPartDuration());
    }
}
