/*
 * ButterKnife binder for ParentPinViewHolder. The constructor stores pin_layout and pin_number in
 * the holder's fields and sends pin_layout clicks and focus changes to its handlers; unbind undoes
 * all of it once.
 */
package com.quanoza.tv.vootkids.ui.createParentPin;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class ParentPinViewHolder_ViewBinding implements Unbinder {
    private ParentPinViewHolder target;

    /**
     * Separate reference to pin_layout, needed because unbind nulls target.mPinLayout before
     * removing the listeners.
     */
    private View pinLayoutView;

    public ParentPinViewHolder_ViewBinding(final ParentPinViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pin_layout, "field 'mPinLayout', method 'onPinBoxClick', and method 'onPinBoxFocusChange'");
        target.mPinLayout = Utils.castView(view, R.id.pin_layout, "field 'mPinLayout'", LinearLayout.class);
        pinLayoutView = view;
        // The debouncing listener lets one click through until its posted re-enable runs, so a
        // rapid double press on a PIN box calls onPinBoxClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPinBoxClick();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPinBoxFocusChange(v, hasFocus);
            }
        });
        target.mPinNumber = Utils.findRequiredViewAsType(source, R.id.pin_number, "field 'mPinNumber'", DroozerTextView.class);
    }

    @Override
    public void unbind() {
        ParentPinViewHolder target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPinLayout = null;
        target.mPinNumber = null;

        // The listeners capture target, so removing them lets the holder be collected while the
        // view lives on.
        pinLayoutView.setOnClickListener(null);
        pinLayoutView.setOnFocusChangeListener(null);
        pinLayoutView = null;
    }
}
