/*
 * Gives typed access to the nine views of the fragment_patchwall_transcation_success layout, among
 * them a LottieAnimationView and an inner ConstraintLayout. Both inflate overloads lead to
 * ViewDataBinding.inflateInternal with that layout id, which returns the binding cast to this
 * abstract type. The protected constructor stores the views handed to it by the concrete subclass.
 * Every field is final, so each keeps the view it received at construction.
 */
package com.quanoza.tv.vootkids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public abstract class PatchwallTransactionSuccessBinding extends ViewDataBinding {

    public final DroozerButton btnEnjoyVk;

    public final ConstraintLayout contentLayout;

    public final ImageButton imWtick;

    public final LottieAnimationView progressImage;

    public final View timerView;

    public final DroozerTextView tvFailure;

    public final DroozerTextView tvQueryOn;

    public final DroozerTextView tvTransDetail;

    public final DroozerTextView tvTransSuccess;

    /**
     * Parameters follow the field order, and the subclass supplies each view already cast. The
     * base class keeps the component, the root and the number of observed local fields, which
     * PatchwallTransactionSuccessBindingImpl passes as 0.
     */
    protected PatchwallTransactionSuccessBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            DroozerButton btnEnjoyVk,
            ConstraintLayout contentLayout,
            ImageButton imWtick,
            LottieAnimationView progressImage,
            View timerView,
            DroozerTextView tvFailure,
            DroozerTextView tvQueryOn,
            DroozerTextView tvTransDetail,
            DroozerTextView tvTransSuccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnjoyVk = btnEnjoyVk;
        this.contentLayout = contentLayout;
        this.imWtick = imWtick;
        this.progressImage = progressImage;
        this.timerView = timerView;
        this.tvFailure = tvFailure;
        this.tvQueryOn = tvQueryOn;
        this.tvTransDetail = tvTransDetail;
        this.tvTransSuccess = tvTransSuccess;
    }

    public static PatchwallTransactionSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the component from getDefaultComponent(). When
        // attachToRoot is true, the layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PatchwallTransactionSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id must name the success layout, because the returned binding is cast to this
        // type.
        return (PatchwallTransactionSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_patchwall_transcation_success, root, attachToRoot, component);
    }
}
