/*
 * Concrete binding for the loan form that fills the parent's view fields. A static table maps each
 * view id to a slot number, mapBindings walks the root view into a 24-slot array, and the
 * constructor casts each slot into the matching parent parameter, with slot 0 as the root
 * ConstraintLayout. The layout has no variables or expressions, so setVariable, onFieldChange and
 * executeBindings do no view work. Only the dirty-flag bookkeeping changes, reporting one pending
 * rebind until executeBindings clears it.
 */
package com.welmeza.any.anyordergoods.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmeza.any.anyordergoods.R;

public class ActivityLoanInfoBindingImpl extends ActivityLoanInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put links a view id to its slot in the bindings array. For example, R.id.name maps
        // to 2, so bindings[2] is passed as the name argument in the constructor below.
        sViewsWithIds.put(R.id.basic_info_tv, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.id_number, 4);
        sViewsWithIds.put(R.id.raise_crops, 5);
        sViewsWithIds.put(R.id.raise_crops_choose, 6);
        sViewsWithIds.put(R.id.land_area, 7);
        sViewsWithIds.put(R.id.land_type, 8);
        sViewsWithIds.put(R.id.land_type_choose, 9);
        sViewsWithIds.put(R.id.land_location, 10);
        sViewsWithIds.put(R.id.land_location_choose, 11);
        sViewsWithIds.put(R.id.land_address, 12);
        sViewsWithIds.put(R.id.name_of_householder, 13);
        sViewsWithIds.put(R.id.householder_id_number, 14);
        sViewsWithIds.put(R.id.householder_relationship, 15);
        sViewsWithIds.put(R.id.contract_no, 16);
        sViewsWithIds.put(R.id.contract_period_start, 17);
        sViewsWithIds.put(R.id.contract_period_start_choose, 18);
        sViewsWithIds.put(R.id.contract_period_end, 19);
        sViewsWithIds.put(R.id.contract_period_end_choose, 20);
        sViewsWithIds.put(R.id.contract_signing_time, 21);
        sViewsWithIds.put(R.id.contract_signing_time_choose, 22);
        sViewsWithIds.put(R.id.submit, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoanInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover the root at index 0 plus the 23 indexed views. This count must stay one
        // above the highest slot number used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLoanInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order. For
        // example, contractNo is bindings[16] while idNumber is bindings[4]. The 0 means there are
        // no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[23]
            );
        // Slot 0 is the root view, which mapBindings fills without an id entry. Its tag is cleared
        // once it is captured.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view as belonging to this binding so later lookups on that view can find
        // it.
        setRootTag(root);
        // Sets the single dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, so setting it marks everything stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs and resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout. The method stores nothing and returns true for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observable, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a rebind only clears the flags, which makes
        // hasPendingBindings return false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
