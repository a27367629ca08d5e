/*
 * Concrete binding for the transaction success layout. The public constructor has mapBindings fill
 * a ten-slot array from the root view: slot 0 is the root, slot 1 is the inner content layout, and
 * slots 2 to 9 come from the ids in sViewsWithIds. The private constructor casts each slot to its
 * field. The dirtyFlags long tracks pending work under the instance lock; invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.quanoza.tv.vootkids.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quanoza.atv.vootkids.R;

public class PatchwallTransactionSuccessBindingImpl extends PatchwallTransactionSuccessBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 2 because slots 0 and 1 hold the root and contentLayout, neither of
     * which is listed by id here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.timerView, 2);
        sViewsWithIds.put(R.id.im_wtick, 3);
        sViewsWithIds.put(R.id.tv_transSuccess, 4);
        sViewsWithIds.put(R.id.tv_failure, 5);
        sViewsWithIds.put(R.id.tv_trans_detail, 6);
        sViewsWithIds.put(R.id.btn_enjoy_vk, 7);
        sViewsWithIds.put(R.id.tv_query_on, 8);
        sViewsWithIds.put(R.id.progress_image, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PatchwallTransactionSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, one more than the highest slot index, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PatchwallTransactionSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quanoza.tv.vootkids.ui.customView.DroozerButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.view.View) bindings[2]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[5]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[8]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[6]
            , (com.quanoza.tv.vootkids.ui.customView.DroozerTextView) bindings[4]
            );
        // contentLayout has no entry in sViewsWithIds. Its tag, like the root's below, is set to
        // null once mapping is done.
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so invalidateAll replaces the all-ones dirtyFlags
        // with 0x1 and asks for the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() resets it to 0.
            dirtyFlags = 0x1L;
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
