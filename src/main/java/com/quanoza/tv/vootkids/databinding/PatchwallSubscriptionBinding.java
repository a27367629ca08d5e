/*
 * Exposes the views of the fragment_patchwall_subscription layout as final fields and creates
 * bindings for that layout. Each static inflate call ends in ViewDataBinding.inflateInternal with
 * that layout id, which inflates the layout and returns the matching binding cast to this abstract
 * type. The protected constructor receives views that are already located and stores them, so each
 * field is set once and callers read it directly.
 */
package com.quanoza.tv.vootkids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public abstract class PatchwallSubscriptionBinding extends ViewDataBinding {

    public final DroozerButton btnDone;

    public final CardView cardSubscContainer;

    public final ImageView imgQrCode;

    public final DroozerTextView tvDirMsg;

    public final DroozerTextView tvInfoOne;

    public final DroozerTextView tvInfoTwo;

    public final DroozerTextView tvOr;

    public final DroozerTextView tvSubscUrl;

    public final DroozerTextView tvSubscribe;

    public final View viewLineDown;

    public final View viewLineUp;

    /**
     * The subclass locates the eleven views and passes them in this fixed parameter order. The
     * base ViewDataBinding keeps the component, the root view and the count of observed local
     * fields.
     */
    protected PatchwallSubscriptionBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            DroozerButton btnDone,
            CardView cardSubscContainer,
            ImageView imgQrCode,
            DroozerTextView tvDirMsg,
            DroozerTextView tvInfoOne,
            DroozerTextView tvInfoTwo,
            DroozerTextView tvOr,
            DroozerTextView tvSubscUrl,
            DroozerTextView tvSubscribe,
            View viewLineDown,
            View viewLineUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.cardSubscContainer = cardSubscContainer;
        this.imgQrCode = imgQrCode;
        this.tvDirMsg = tvDirMsg;
        this.tvInfoOne = tvInfoOne;
        this.tvInfoTwo = tvInfoTwo;
        this.tvOr = tvOr;
        this.tvSubscUrl = tvSubscUrl;
        this.tvSubscribe = tvSubscribe;
        this.viewLineDown = viewLineDown;
        this.viewLineUp = viewLineUp;
    }

    /**
     * Delegates to the four-argument overload, passing the component returned by DataBindingUtil.getDefaultComponent(). When
     * attachToRoot is true, the inflated layout is added to root.
     */
    public static PatchwallSubscriptionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PatchwallSubscriptionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while inflateInternal returns a binding built for
        // fragment_patchwall_subscription. The component is passed on unchanged, so through the
        // three-argument overload it is whatever getDefaultComponent() returns.
        return (PatchwallSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_patchwall_subscription, root, attachToRoot, component);
    }
}
