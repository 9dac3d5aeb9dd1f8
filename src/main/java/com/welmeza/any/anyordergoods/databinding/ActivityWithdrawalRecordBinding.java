/*
 * Keeps final references to the detail TextView, RecyclerView and SmartRefreshLayout of the
 * activity_withdrawal_record layout. It exposes factories that inflate that layout or bind an
 * existing view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the matching component overload. That overload in turn
 * calls ViewDataBinding with R.layout.activity_withdrawal_record. A concrete subclass creates
 * instances and supplies the three views through the protected constructor.
 */
package com.welmeza.any.anyordergoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmeza.any.anyordergoods.R;

public abstract class ActivityWithdrawalRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores each view once; the final fields keep the references fixed for the life of the binding.
   */
  protected ActivityWithdrawalRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView detailed, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailed = detailed;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root is used only for layout parameters and the result is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawalRecordBinding>inflateInternal(inflater, R.layout.activity_withdrawal_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stands alone until the caller attaches
    // getRoot().
    return ViewDataBinding.<ActivityWithdrawalRecordBinding>inflateInternal(inflater, R.layout.activity_withdrawal_record, null, false, component);
  }

  public static ActivityWithdrawalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawalRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_withdrawal_record, the layout id
    // passed to the lookup here.
    return (ActivityWithdrawalRecordBinding)bind(component, view, R.layout.activity_withdrawal_record);
  }
}
