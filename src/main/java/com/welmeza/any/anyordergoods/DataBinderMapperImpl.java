/*
 * Maps the app's four data-binding layouts to their binding classes. The static block fills
 * LAYOUTS from layout id to expected root tag, then builds TAGS as its inverse so getLayoutId can
 * go from a tag back to an id. getDataBinder looks up the expected tag, checks that the root view
 * carries it, and only then has create construct the binding. Layout ids not in the table yield
 * null, which marks them as not handled by this mapper.
 */
package com.welmeza.any.anyordergoods;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmeza.any.anyordergoods.databinding.ActivityLoanInfoBindingImpl;
import com.welmeza.any.anyordergoods.databinding.ActivityTraceabilityInfoBindingImpl;
import com.welmeza.any.anyordergoods.databinding.ActivityWithdrawalBindingImpl;
import com.welmeza.any.anyordergoods.databinding.ActivityWithdrawalRecordBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * What the databinding compiler generates for the app's binding layouts: finds a layout's binding by its id and
 * the root tag "layout/<name>_0". One entry in LAYOUTS and one case in create() per binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout id to the tag the layout's root view must carry.
     */
    private static final SparseArray<String> LAYOUTS = new SparseArray<>();
    /**
     * Reverse table, tag to layout id.
     */
    private static final Map<String, Integer> TAGS = new HashMap<>();

    static {
        LAYOUTS.put(R.layout.activity_loan_info, "layout/activity_loan_info_0");
        LAYOUTS.put(R.layout.activity_traceability_info, "layout/activity_traceability_info_0");
        LAYOUTS.put(R.layout.activity_withdrawal, "layout/activity_withdrawal_0");
        LAYOUTS.put(R.layout.activity_withdrawal_record, "layout/activity_withdrawal_record_0");
        // The inverse is built after every put, so adding a layout needs only its LAYOUTS entry
        // and a matching case in create.
        for (int i = 0; i < LAYOUTS.size(); i++) {
            TAGS.put(LAYOUTS.valueAt(i), LAYOUTS.keyAt(i));
        }
    }

    private static ViewDataBinding create(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_loan_info) {
            return new ActivityLoanInfoBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_traceability_info) {
            return new ActivityTraceabilityInfoBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_withdrawal) {
            return new ActivityWithdrawalBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_withdrawal_record) {
            return new ActivityWithdrawalRecordBindingImpl(component, view);
        }
        // Reached only for an id that matches none of the four layouts.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String tag = LAYOUTS.get(layoutId);
        if (tag == null) {
            return null;
        }
        // A view whose tag differs was not inflated from the expected layout. Such a view fails
        // here instead of being bound; an untagged view reports "Received: null".
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        return create(component, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not handled; this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, which is not a valid resource id.
        Integer id = tag == null ? null : TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Index 0 is "_all" and index 1 is "receipt"; any other id, including negatives, gives
        // null.
        String[] names = {"_all", "receipt"};
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
