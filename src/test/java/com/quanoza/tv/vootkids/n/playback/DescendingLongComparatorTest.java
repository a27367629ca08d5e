/*
 * Sorts three VideoTrack objects with DescendingLongComparator and checks that they come out
 * ordered by their long value, largest first.
 */
package com.quanoza.tv.vootkids.n.playback;

import static org.junit.Assert.assertEquals;

import com.kaltura.playkit.player.VideoTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DescendingLongComparatorTest {

    @Test
    public void sortsVideoTracksByBitrateHighestFirst() {
        // Given in the order 300000, 2500000, 800000, the expected result is "high", "mid", "low",
        // that is 2500000, 800000, 300000.
        List<VideoTrack> tracks = new ArrayList<>(Arrays.asList(
                new VideoTrack("low", 300000L, false),
                new VideoTrack("high", 2500000L, false),
                new VideoTrack("mid", 800000L, false)));

        Collections.sort(tracks, new DescendingLongComparator());

        assertEquals("high", tracks.get(0).getUniqueId());
        assertEquals("mid", tracks.get(1).getUniqueId());
        assertEquals("low", tracks.get(2).getUniqueId());
    }
}
