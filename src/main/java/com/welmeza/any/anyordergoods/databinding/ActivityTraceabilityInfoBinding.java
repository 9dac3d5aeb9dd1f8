/*
 * Data-binding base class for the activity_traceability_info layout. It holds each view with an id
 * as a public final field and one bindable variable, the receipt of type SaleRecordListData.
 * Subclasses implement setReceipt, which decides how the receipt is stored and pushed to the
 * views, and getReceipt returns the stored field. The static inflate and bind methods create or
 * wrap the view tree exactly as in the other layout bindings, using
 * R.layout.activity_traceability_info.
 */
package com.welmeza.any.anyordergoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.SaleRecordListData;
import com.welmeza.any.anyordergoods.myview.MyListView;
import com.welmeza.any.anyordergoods.myview.MyZhTextView;

public abstract class ActivityTraceabilityInfoBinding extends ViewDataBinding {
  /**
   * The container holding the bottom row of the layout, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MyZhTextView remainingPreDeposit;

  @NonNull
  public final MyZhTextView saleArrearAmount;

  @NonNull
  public final MyZhTextView saleChargeAmount;

  @NonNull
  public final MyZhTextView saleClientInfo;

  @NonNull
  public final MyZhTextView saleCode;

  @NonNull
  public final MyZhTextView saleCount;

  @NonNull
  public final MyZhTextView saleDate;

  /**
   * A LinearLayout grouping views, so callers can show or hide the whole group at once.
   */
  @NonNull
  public final LinearLayout saleInfo;

  @NonNull
  public final MyZhTextView saleIntegral;

  @NonNull
  public final MyZhTextView salePreDeposit;

  @NonNull
  public final MyZhTextView salePreferentialAmount;

  @NonNull
  public final MyZhTextView saleReceivableAmount;

  @NonNull
  public final MyZhTextView saleReceivedAmount;

  @NonNull
  public final MyZhTextView saleTotleAmount;

  @NonNull
  public final MyZhTextView saleType;

  /**
   * A custom list view class. Its adapter is not set by this binding.
   */
  @NonNull
  public final MyListView salesDetaiListview;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View title;

  /**
   * Starts null, so getReceipt returns null until a subclass's setReceipt stores a value here.
   */
  @Bindable
  protected SaleRecordListData mReceipt;

  /**
   * Copies each passed view into its field in parameter order. _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected ActivityTraceabilityInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottom, MyZhTextView remainingPreDeposit,
      MyZhTextView saleArrearAmount, MyZhTextView saleChargeAmount, MyZhTextView saleClientInfo,
      MyZhTextView saleCode, MyZhTextView saleCount, MyZhTextView saleDate, LinearLayout saleInfo,
      MyZhTextView saleIntegral, MyZhTextView salePreDeposit, MyZhTextView salePreferentialAmount,
      MyZhTextView saleReceivableAmount, MyZhTextView saleReceivedAmount,
      MyZhTextView saleTotleAmount, MyZhTextView saleType, MyListView salesDetaiListview,
      View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.remainingPreDeposit = remainingPreDeposit;
    this.saleArrearAmount = saleArrearAmount;
    this.saleChargeAmount = saleChargeAmount;
    this.saleClientInfo = saleClientInfo;
    this.saleCode = saleCode;
    this.saleCount = saleCount;
    this.saleDate = saleDate;
    this.saleInfo = saleInfo;
    this.saleIntegral = saleIntegral;
    this.salePreDeposit = salePreDeposit;
    this.salePreferentialAmount = salePreferentialAmount;
    this.saleReceivableAmount = saleReceivableAmount;
    this.saleReceivedAmount = saleReceivedAmount;
    this.saleTotleAmount = saleTotleAmount;
    this.saleType = saleType;
    this.salesDetaiListview = salesDetaiListview;
    this.title = title;
  }

  /**
   * Abstract because the generated subclass controls how the receipt is stored and applied to the
   * views. Null is accepted.
   */
  public abstract void setReceipt(@Nullable SaleRecordListData Receipt);

  @Nullable
  public SaleRecordListData getReceipt() {
    // Returns the field as last stored, with no copy and no null check.
    return mReceipt;
  }

  @NonNull
  public static ActivityTraceabilityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and the caller's choice of parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTraceabilityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_traceability_info and returns its binding. The component is forwarded for
    // custom binding adapters.
    return ViewDataBinding.<ActivityTraceabilityInfoBinding>inflateInternal(inflater, R.layout.activity_traceability_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceabilityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout parameters stay unresolved until the
    // caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTraceabilityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent null and attachToRoot false.
    return ViewDataBinding.<ActivityTraceabilityInfoBinding>inflateInternal(inflater, R.layout.activity_traceability_info, null, false, component);
  }

  public static ActivityTraceabilityInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTraceabilityInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_traceability_info, the layout
    // id used for the lookup.
    return (ActivityTraceabilityInfoBinding)bind(component, view, R.layout.activity_traceability_info);
  }
}
