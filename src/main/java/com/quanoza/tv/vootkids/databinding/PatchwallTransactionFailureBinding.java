/*
 * Holds typed references to the six views of the fragment_patchwall_transaction_failure layout:
 * two buttons, an image button and three text views. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id. The protected constructor then stores the
 * views it is given, and the final fields never change afterward.
 */
package com.quanoza.tv.vootkids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public abstract class PatchwallTransactionFailureBinding extends ViewDataBinding {

    public final DroozerButton btnEnjoy;

    public final DroozerButton btnRetry;

    public final ImageButton imWtick;

    public final DroozerTextView tvQueryOn;

    public final DroozerTextView tvTransDetail;

    public final DroozerTextView tvTransFail;

    /**
     * The subclass finds and casts the views, then passes them in parameter order. The base class
     * keeps the component, the root view and the number of observed local fields.
     */
    protected PatchwallTransactionFailureBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            DroozerButton btnEnjoy,
            DroozerButton btnRetry,
            ImageButton imWtick,
            DroozerTextView tvQueryOn,
            DroozerTextView tvTransDetail,
            DroozerTextView tvTransFail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEnjoy = btnEnjoy;
        this.btnRetry = btnRetry;
        this.imWtick = imWtick;
        this.tvQueryOn = tvQueryOn;
        this.tvTransDetail = tvTransDetail;
        this.tvTransFail = tvTransFail;
    }

    public static PatchwallTransactionFailureBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the component from getDefaultComponent(). When
        // attachToRoot is true, the layout is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PatchwallTransactionFailureBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to this type, so this layout id and this binding class must stay
        // paired.
        return (PatchwallTransactionFailureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_patchwall_transaction_failure, root, attachToRoot, component);
    }
}
