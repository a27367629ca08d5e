package com.zendanor.readersdk.pageFlip.flip;

/**
 * A page texture of the flip view. Once released it must not be drawn again.
 */
public class FragmentFactory {

    private boolean released = false;

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
