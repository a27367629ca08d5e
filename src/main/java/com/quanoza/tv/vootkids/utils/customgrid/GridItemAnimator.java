/*
 * Item animator for RecyclerView that finishes every add, remove, move and change at once. It
 * dispatches the finished callback and returns false, so nothing is ever queued and
 * runPendingAnimations, endAnimation and endAnimations have nothing to do.
 */
package com.quanoza.tv.vootkids.utils.customgrid;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Item animator that finishes every change at once instead of animating it.
 */
class GridItemAnimator extends SimpleItemAnimator {

    @Override
    public void runPendingAnimations() {

    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Both holders of a change are reported; true marks the old holder and false the new one.
        dispatchChangeFinished(oldHolder, true);
        dispatchChangeFinished(newHolder, false);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public void endAnimations() {

    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {

    }

    @Override
    public boolean isRunning() {
        // Nothing is ever pending, so the animator never reports itself running.
        return false;
    }
}
