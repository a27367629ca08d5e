/*
 * Displays one adapter view as its only child and moves between adapter positions. showPage is the
 * single place a page is bound: it clamps the position, asks the adapter for a view, swaps the
 * child when a different view comes back, restores full opacity and applies the FlipPage geometry.
 * flipTo fades the current view, then after the full duration calls showPage, clears the flipping
 * flag and notifies the listener. The DataSetObserver rebinds the selected position whenever the
 * adapter reports a change or invalidation.
 */
package com.zendanor.readersdk.pageFlip.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one adapter page at a time and turns to the next or previous page. A flip lasts the
 * cards' animation duration; the page is replaced when it ends and the listener is told then.
 * Each page view is sized and placed by its FlipPage when one is given.
 */
public class FlipViewController extends FrameLayout {

    public interface ViewFlipListener {
        void onPageFlipped(View view, int position);
    }

    public interface SelectionListener {
        void onSelected(int position);
    }

    /**
     * Holds the flip animation settings.
     */
    public static class Cards {
        /**
         * Milliseconds, since both setDuration and postDelayed take them: the default 500 gives a
         * 250 ms fade and a page swap at 500 ms.
         */
        private float animationDuration = 500f;

        public void setAnimationDuration(float animationDuration) {
            this.animationDuration = animationDuration;
        }

        public float getAnimationDuration() {
            return animationDuration;
        }
    }

    private final Cards cards = new Cards();
    private List<FlipPage> flipPages = new ArrayList<>();
    private BaseAdapter adapter;
    private ViewFlipListener flipListener;
    /**
     * Stays -1 until the first showPage, so flipNext in that state targets position 0.
     */
    private int selectedPosition = -1;
    /**
     * True for the whole of a flip; flipTo drops any new flip while it is set, so extra next or
     * previous presses during the animation are ignored.
     */
    private boolean flipping;
    private View currentView;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // showPage clamps the position, so if the data shrank below the selection the last
            // page is shown, e.g. selected 7 with 5 items shows 4.
            showPage(selectedPosition);
        }

        @Override
        public void onInvalidated() {
            showPage(selectedPosition);
        }
    };

    public FlipViewController(Context context) {
        super(context);
    }

    public FlipViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cards getCards() {
        return cards;
    }

    public void setFlipPages(List<FlipPage> pages) {
        // A null list becomes an empty one so placePage can index it without a null check.
        flipPages = pages == null ? new ArrayList<FlipPage>() : pages;
    }

    public void setOnViewFlipListener(ViewFlipListener listener) {
        flipListener = listener;
    }

    public void setAdapter(BaseAdapter adapter, int activeIndex) {
        // Stops the previous adapter's change notifications from rebinding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        showPage(activeIndex);
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public boolean isFlipping() {
        return flipping;
    }

    public void flipNext() {
        flipTo(selectedPosition + 1);
    }

    public void flipPrevious() {
        flipTo(selectedPosition - 1);
    }

    /**
     * Jumps to a page without a flip, then calls the listener.
     */
    public void setSelection(int position, SelectionListener listener) {
        // Bound at once, with no fade and no flipping flag; the listener gets the clamped
        // position, e.g. 9 with 5 items reports 4.
        showPage(position);
        if (listener != null) {
            listener.onSelected(selectedPosition);
        }
    }

    /**
     * Shows the page again after the delay, e.g. once its images have loaded. The kept page is laid out
     * and drawn again with the images it holds; binding it again would load them, and report them, again.
     */
    public void reloadPages(int delayMillis, final boolean keepSelection) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAttachedToWindow()) {
                    return;
                }
                if (keepSelection && currentView != null) {
                    currentView.requestLayout();
                    currentView.invalidate();
                } else {
                    showPage(keepSelection ? selectedPosition : 0);
                }
            }
        }, delayMillis);
    }

    private void flipTo(final int position) {
        // Out-of-range targets are ignored rather than clamped, so flipNext on the last page and
        // flipPrevious on the first do nothing.
        if (flipping || adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        flipping = true;
        if (currentView != null) {
            // The fade takes half the duration, so the page stays invisible for the second half
            // until the delayed runnable swaps it.
            currentView.animate().alpha(0f).setDuration((long) (cards.getAnimationDuration() / 2)).start();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAttachedToWindow()) {
                    return;
                }
                showPage(position);
                flipping = false;
                if (flipListener != null) {
                    // flipping is already cleared here, so the listener can start another flip at
                    // once.
                    flipListener.onPageFlipped(currentView, selectedPosition);
                }
            }
        }, (long) cards.getAnimationDuration());
    }

    private void showPage(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, adapter.getCount() - 1));
        // The current view is offered for reuse only when rebinding the same position; any other
        // position passes null as the convert view.
        View reused = position == selectedPosition ? currentView : null;
        selectedPosition = position;
        View view = adapter.getView(position, reused, this);
        if (view != currentView) {
            removeAllViews();
            addView(view);
            currentView = view;
        }
        view.setAlpha(1f);
        placePage(view, position);
    }

    private void placePage(View view, int position) {
        // A page with no positive width leaves the view's layout params as they are.
        if (position >= flipPages.size() || flipPages.get(position).getWidth() <= 0) {
            return;
        }
        FlipPage page = flipPages.get(position);
        LayoutParams params = new LayoutParams(page.getWidth(), page.getHeight());
        params.leftMargin = (int) page.getLeft();
        params.topMargin = (int) page.getTop();
        view.setLayoutParams(params);
    }
}
