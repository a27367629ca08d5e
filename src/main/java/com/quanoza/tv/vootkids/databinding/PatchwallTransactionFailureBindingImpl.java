/*
 * Concrete binding for the transaction failure layout, built from an inflated root view. The
 * public constructor has ViewDataBinding.mapBindings fill a seven-slot array: slot 0 holds the
 * root, and slots 1 to 6 hold the views listed in sViewsWithIds. The private constructor then
 * casts each slot to its field. A single long, dirtyFlags, records pending work under the instance
 * lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.quanoza.tv.vootkids.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quanoza.atv.vootkids.R;

public class PatchwallTransactionFailureBindingImpl extends PatchwallTransactionFailureBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the indexes
     * read in the private constructor; for example, R.id.btn_retry goes to slot 4, which becomes
     * btnRetry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.im_wtick, 1);
        sViewsWithIds.put(R.id.tv_transFail, 2);
        sViewsWithIds.put(R.id.tv_trans_detail, 3);
        sViewsWithIds.put(R.id.btn_retry, 4);
        sViewsWithIds.put(R.id.btn_enjoy, 5);
        sViewsWithIds.put(R.id.tv_query_on, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PatchwallTransactionFailureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the root at slot 0 plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PatchwallTransactionFailureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quanoza.tv.vootkids.ui.customView.DroozerButton) bindings[5]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerButton) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[6]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[3]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then records this binding on
        // root so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so invalidateAll replaces the all-ones starting
        // value of dirtyFlags with 0x2 and requests a first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() resets it to 0.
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
