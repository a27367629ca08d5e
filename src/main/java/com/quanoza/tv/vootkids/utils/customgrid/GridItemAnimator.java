package com.quanoza.tv.vootkids.utils.customgrid;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Item animator that finishes every change at once instead of animating it.
 */
class GridItemAnimator extends SimpleItemAnimator {

    @Override
    public void u() {

    }

    /**
     * Every animate method returns false. This tells RecyclerView that no animation is pending, so
     * each change ends right away and nothing waits for a later run.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        C(oldHolder, true);
        C(newHolder, false);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop) {
        E(holder);
        return false;
    }

    @Override
    public boolean z(RecyclerView.ViewHolder holder) {
        G(holder);
        return false;
    }

    @Override
    public boolean w(RecyclerView.ViewHolder holder) {
        A(holder);
        return false;
    }

    @Override
    public void k() {

    }

    @Override
    public void j(RecyclerView.ViewHolder holder) {

    }

    @Override
    public boolean p() {
        return false;
    }
}
