// Stand-in for Kaltura PlayKit com.kaltura.playkit.PlayerView (written from this project's callers).
package com.kaltura.playkit;

import android.content.Context;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context) {
        super(context);
    }
}
