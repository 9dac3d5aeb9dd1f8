/*
 * Data-binding base class for the activity_loan_info layout. It exposes each view that has an id
 * as a public final, non-null field, so callers reach the loan form inputs without findViewById.
 * It declares no binding variables, so it only holds views. The static inflate and bind methods
 * create the view tree or wrap an existing one, and ViewDataBinding supplies the concrete subclass
 * that fills these fields. Typed inputs are EditText fields, while items such as land type,
 * location, crops and contract dates are TextView fields, each paired with a matching Choose view.
 */
package com.welmeza.any.anyordergoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmeza.any.anyordergoods.R;

public abstract class ActivityLoanInfoBinding extends ViewDataBinding {
  /**
   * Each field below is assigned once in the constructor and never reassigned. A field is non-null
   * as long as the subclass passes the view its layout holds.
   */
  @NonNull
  public final TextView basicInfoTv;

  @NonNull
  public final EditText contractNo;

  @NonNull
  public final TextView contractPeriodEnd;

  @NonNull
  public final TextView contractPeriodEndChoose;

  @NonNull
  public final TextView contractPeriodStart;

  @NonNull
  public final TextView contractPeriodStartChoose;

  @NonNull
  public final TextView contractSigningTime;

  @NonNull
  public final TextView contractSigningTimeChoose;

  @NonNull
  public final EditText householderIdNumber;

  @NonNull
  public final EditText householderRelationship;

  @NonNull
  public final EditText idNumber;

  @NonNull
  public final EditText landAddress;

  @NonNull
  public final EditText landArea;

  @NonNull
  public final TextView landLocation;

  @NonNull
  public final TextView landLocationChoose;

  @NonNull
  public final TextView landType;

  @NonNull
  public final TextView landTypeChoose;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText nameOfHouseholder;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView raiseCrops;

  @NonNull
  public final TextView raiseCropsChoose;

  /**
   * The only Button in the form. Nothing in this class attaches a click handler, so the activity
   * must set one.
   */
  @NonNull
  public final Button submit;

  /**
   * Takes the views in a fixed parameter order and copies each into its field. A subclass must
   * pass them in exactly this order, or views end up in the wrong fields or fail the cast.
   */
  protected ActivityLoanInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basicInfoTv, EditText contractNo, TextView contractPeriodEnd,
      TextView contractPeriodEndChoose, TextView contractPeriodStart,
      TextView contractPeriodStartChoose, TextView contractSigningTime,
      TextView contractSigningTimeChoose, EditText householderIdNumber,
      EditText householderRelationship, EditText idNumber, EditText landAddress, EditText landArea,
      TextView landLocation, TextView landLocationChoose, TextView landType,
      TextView landTypeChoose, EditText name, EditText nameOfHouseholder, EditText phone,
      TextView raiseCrops, TextView raiseCropsChoose, Button submit) {
    // _localFieldCount tells ViewDataBinding how many observable slots to track. The loan subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInfoTv = basicInfoTv;
    this.contractNo = contractNo;
    this.contractPeriodEnd = contractPeriodEnd;
    this.contractPeriodEndChoose = contractPeriodEndChoose;
    this.contractPeriodStart = contractPeriodStart;
    this.contractPeriodStartChoose = contractPeriodStartChoose;
    this.contractSigningTime = contractSigningTime;
    this.contractSigningTimeChoose = contractSigningTimeChoose;
    this.householderIdNumber = householderIdNumber;
    this.householderRelationship = householderRelationship;
    this.idNumber = idNumber;
    this.landAddress = landAddress;
    this.landArea = landArea;
    this.landLocation = landLocation;
    this.landLocationChoose = landLocationChoose;
    this.landType = landType;
    this.landTypeChoose = landTypeChoose;
    this.name = name;
    this.nameOfHouseholder = nameOfHouseholder;
    this.phone = phone;
    this.raiseCrops = raiseCrops;
    this.raiseCropsChoose = raiseCropsChoose;
    this.submit = submit;
  }

  /**
   * Inflates the layout with the process-wide default binding component, optionally attaching it
   * to root.
   */
  @NonNull
  public static ActivityLoanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_loan_info and returns the binding created for it.
    // The component is forwarded for custom binding adapters.
    return ViewDataBinding.<ActivityLoanInfoBinding>inflateInternal(inflater, R.layout.activity_loan_info, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view's layout parameters are not resolved against any container until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLoanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form but with parent null and attachToRoot false.
    return ViewDataBinding.<ActivityLoanInfoBinding>inflateInternal(inflater, R.layout.activity_loan_info, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityLoanInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoanInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_loan_info, because the lookup is made
    // with that layout id.
    return (ActivityLoanInfoBinding)bind(component, view, R.layout.activity_loan_info);
  }
}
