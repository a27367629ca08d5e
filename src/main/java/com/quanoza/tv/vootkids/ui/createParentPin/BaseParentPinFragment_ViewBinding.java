/*
 * ButterKnife binder for BaseParentPinFragment. The constructor looks up each view in source,
 * stores it in the fragment's fields, and wires four PIN edit fields and the next button to the
 * fragment's handlers. All four PIN fields forward clicks, editor actions and focus changes to the
 * same fragment methods, so those methods must tell the fields apart by the view they receive.
 * unbind may run only once and leaves the fragment's view fields null.
 */
package com.quanoza.tv.vootkids.ui.createParentPin;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class BaseParentPinFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private BaseParentPinFragment target;

    /**
     * Same object as target.mPin1, kept here so unbind can still remove its listeners after the
     * fragment's field has been nulled.
     */
    private View pin1View;

    private View pin2View;

    private View pin3View;

    private View pin4View;

    private View nextButtonView;

    public BaseParentPinFragment_ViewBinding(final BaseParentPinFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from source. A layout without one of these ids therefore fails here rather than
        // later with a null.
        target.mProfileRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_pin_recycler_view, "field 'mProfileRecyclerView'", RecyclerView.class);
        View view;
        // The description string only feeds the exception message; it lists every binding this one
        // view serves.
        view = Utils.findRequiredView(source, R.id.pin_1, "field 'mPin1', method 'onClick', method 'onEditorAction', and method 'onPinFocusChange'");
        // castView throws if the pin_1 view is not a DroozerEditText, before any listener has been
        // attached to it.
        target.mPin1 = Utils.castView(view, R.id.pin_1, "field 'mPin1'", DroozerEditText.class);
        pin1View = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread has run. A fast double press therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The fragment's return value is passed straight back; true tells the TextView the
                // action was consumed.
                return target.onEditorAction(v, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires both on gaining focus (hasFocus true) and on losing it, and the fragment
                // receives the edit view as v.
                target.onPinFocusChange(v, hasFocus);
            }
        });
        // pin_2 through pin_4 repeat the pin_1 wiring exactly, all routing to the same three
        // fragment methods.
        view = Utils.findRequiredView(source, R.id.pin_2, "field 'mPin2', method 'onClick', method 'onEditorAction', and method 'onPinFocusChange'");
        target.mPin2 = Utils.castView(view, R.id.pin_2, "field 'mPin2'", DroozerEditText.class);
        pin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onEditorAction(v, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPinFocusChange(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.pin_3, "field 'mPin3', method 'onClick', method 'onEditorAction', and method 'onPinFocusChange'");
        target.mPin3 = Utils.castView(view, R.id.pin_3, "field 'mPin3'", DroozerEditText.class);
        pin3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onEditorAction(v, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPinFocusChange(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.pin_4, "field 'mPin4', method 'onClick', method 'onEditorAction', and method 'onPinFocusChange'");
        target.mPin4 = Utils.castView(view, R.id.pin_4, "field 'mPin4'", DroozerEditText.class);
        pin4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onEditorAction(v, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onPinFocusChange(v, hasFocus);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", DroozerTextView.class);
        target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mTxtSubTitle'", DroozerTextView.class);
        target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", DroozerTextView.class);
        // The next button gets click and focus handlers but no editor listener, and it is bound as
        // a DroozerButton.
        view = Utils.findRequiredView(source, R.id.next_button, "field 'mBtnNext', method 'onNextButtonClick', and method 'onNextButtonFocusChange'");
        target.mBtnNext = Utils.castView(view, R.id.next_button, "field 'mBtnNext'", DroozerButton.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextButtonClick(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onNextButtonFocusChange(v, hasFocus);
            }
        });
        // Looked up last, so a missing progress_image id throws after all the listeners above are
        // already set on their views.
        target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        BaseParentPinFragment target = this.target;
        // A second unbind, or one after the binding was cleared, throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views. Fragment code that
        // touches them after unbind will see null.
        target.mProfileRecyclerView = null;
        target.mPin1 = null;
        target.mPin2 = null;
        target.mPin3 = null;
        target.mPin4 = null;
        target.mTxtTitle = null;
        target.mTxtSubTitle = null;
        target.mErrorText = null;
        target.mBtnNext = null;
        target.mProgressImage = null;

        // The anonymous listeners capture target, so each one is removed to stop the views from
        // keeping the fragment reachable.
        pin1View.setOnClickListener(null);
        ((TextView) pin1View).setOnEditorActionListener(null);
        pin1View.setOnFocusChangeListener(null);
        pin1View = null;
        pin2View.setOnClickListener(null);
        ((TextView) pin2View).setOnEditorActionListener(null);
        pin2View.setOnFocusChangeListener(null);
        pin2View = null;
        pin3View.setOnClickListener(null);
        ((TextView) pin3View).setOnEditorActionListener(null);
        pin3View.setOnFocusChangeListener(null);
        pin3View = null;
        pin4View.setOnClickListener(null);
        ((TextView) pin4View).setOnEditorActionListener(null);
        pin4View.setOnFocusChangeListener(null);
        pin4View = null;
        // The button had no editor listener, so only its click and focus listeners are cleared.
        nextButtonView.setOnClickListener(null);
        nextButtonView.setOnFocusChangeListener(null);
        nextButtonView = null;
    }
}
