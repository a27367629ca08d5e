package com.quanoza.tv.vootkids.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quanoza.atv.vootkids.R;

/**
 * Binding with no expressions: it only maps views, and its dirty flag drives hasPendingBindings() and executeBindings().
 */
public class PatchwallSubscriptionBindingImpl extends PatchwallSubscriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root FrameLayout, so the
     * ids take slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_subscribe, 1);
        sViewsWithIds.put(R.id.card_subsc_container, 2);
        sViewsWithIds.put(R.id.tv_dir_msg, 3);
        sViewsWithIds.put(R.id.tv_subsc_url, 4);
        sViewsWithIds.put(R.id.view_line_up, 5);
        sViewsWithIds.put(R.id.tv_or, 6);
        sViewsWithIds.put(R.id.view_line_down, 7);
        sViewsWithIds.put(R.id.img_qr_code, 8);
        sViewsWithIds.put(R.id.tv_info_one, 9);
        sViewsWithIds.put(R.id.tv_info_two, 10);
        sViewsWithIds.put(R.id.btn_done, 11);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public PatchwallSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots are the root plus the eleven views with ids. This count must grow whenever an
        // id is added to sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PatchwallSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable data object is tracked. The casts follow the
        // constructor's parameter order, not slot order; for example, btnDone comes from slot 11.
        // If a view's type changes in the layout, this fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.quanoza.tv.vootkids.ui.customView.DroozerButton) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[3]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[9]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[10]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[6]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[4]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, then attaches this binding to the root
        // view so it can be fetched from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() resets it. All access to
            // dirtyFlags happens under this instance's lock.
            dirtyFlags = 0x2L;
        }
        // schedules a rebind
        requestRebind();
    }

    // no variables are declared in the layout, so every id is accepted and ignored
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // no observable fields are tracked
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // runs the pending bindings, which only clears the dirty flags here
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
