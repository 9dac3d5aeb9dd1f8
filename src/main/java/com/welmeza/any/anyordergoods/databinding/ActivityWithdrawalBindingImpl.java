/*
 * Binds the withdrawal screen's layout to its views. The static table assigns each view id a slot,
 * mapBindings fills an array of 7 slots from the root, and the constructor hands slots 1 to 6 to
 * the superclass in a fixed order. The layout has no variables, so a rebind only clears the dirty
 * flag.
 */
package com.welmeza.any.anyordergoods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeza.any.anyordergoods.R;

public class ActivityWithdrawalBindingImpl extends ActivityWithdrawalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index that the constructor below reads; changing one means
        // changing the matching cast.
        sViewsWithIds.put(R.id.detailed, 1);
        sViewsWithIds.put(R.id.my_reward_amount, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.withdrawable_cash, 5);
        sViewsWithIds.put(R.id.withdrawal_btn, 6);
    }
    // views
    @NonNull
    private final View mboundView0;

    public ActivityWithdrawalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six views with ids; it must grow if a view with an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match both the slot table and the order of the superclass constructor's
        // parameters, or the views are bound to the wrong fields or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (View) bindings[0];
        // Clears the root's tag, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending change so the requested rebind has something to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables.
        boolean variableSet = true;
            // Returns true for any id, although there is no variable to store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work needed is clearing the flag, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
