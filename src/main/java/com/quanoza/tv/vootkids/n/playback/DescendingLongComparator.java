package com.quanoza.tv.vootkids.n.playback;

import com.kaltura.playkit.player.q;
import com.kaltura.playkit.player.w0;

import java.util.Comparator;

public class DescendingLongComparator implements Comparator<q> {
    @Override
    public int compare(q o1, q o2) {
        // Operands are swapped so larger l() sorts first; a non-w0 argument throws
        // ClassCastException.
        return Long.compare(((w0)o2).l(),((w0)o1).l());
    }
}
