package com.quanoza.tv.vootkids.n.playback;

import com.kaltura.playkit.player.BaseTrack;
import com.kaltura.playkit.player.VideoTrack;

import java.util.Comparator;

public class DescendingLongComparator implements Comparator<BaseTrack> {
    @Override
    public int compare(BaseTrack o1, BaseTrack o2) {
        // Operands are swapped so larger bitrate sorts first; a non-VideoTrack argument throws
        // ClassCastException.
        return Long.compare(((VideoTrack)o2).getBitrate(),((VideoTrack)o1).getBitrate());
    }
}
