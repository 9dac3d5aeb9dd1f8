/*
 * Holds final, typed references to six views of the activity_withdrawal layout: three TextViews, a
 * RecyclerView, a SmartRefreshLayout and a Button. It also offers static factories that either
 * inflate that layout or bind an already inflated view tree. Each overload without a component
 * argument forwards to its component overload, passing DataBindingUtil.getDefaultComponent(). That
 * overload calls the ViewDataBinding helpers with R.layout.activity_withdrawal. Instances come
 * from a concrete subclass, which supplies the views through the protected constructor.
 */
package com.welmeza.any.anyordergoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmeza.any.anyordergoods.R;

public abstract class ActivityWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailed;

  @NonNull
  public final TextView myRewardAmount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView withdrawableCash;

  @NonNull
  public final Button withdrawalBtn;

  /**
   * The fields are assigned once here; because they are final, the views cannot be replaced after
   * construction.
   */
  protected ActivityWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailed, TextView myRewardAmount, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView withdrawableCash, Button withdrawalBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailed = detailed;
    this.myRewardAmount = myRewardAmount;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.withdrawableCash = withdrawableCash;
    this.withdrawalBtn = withdrawalBtn;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawalBinding>inflateInternal(inflater, R.layout.activity_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityWithdrawalBinding>inflateInternal(inflater, R.layout.activity_withdrawal, null, false, component);
  }

  public static ActivityWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding to produce for this view. The cast
    // assumes the view was inflated from activity_withdrawal.
    return (ActivityWithdrawalBinding)bind(component, view, R.layout.activity_withdrawal);
  }
}
