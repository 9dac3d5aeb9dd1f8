/*
 * Binds and releases the views of a TraceGoodDetailAdapter.ViewHolder for ButterKnife. The
 * constructor looks up each id in the row view and stores it, cast to its declared type, in the
 * matching holder field. unbind clears those same fields and drops the target. Ids and field names
 * here must stay in step with the @BindView annotations in TraceGoodDetailAdapter and with the
 * item layout.
 */
package com.welmeza.any.anyordergoods.trace.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.myview.MyZhTextView;

public class TraceGoodDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  private TraceGoodDetailAdapter.ViewHolder target;

  public TraceGoodDetailAdapter$ViewHolder_ViewBinding(TraceGoodDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, using the description text to name the field, if the id is
    // missing from the source view or the view has another type. A layout that lacks any of these
    // ids therefore cannot be bound.
    target.registrationNo = Utils.findRequiredViewAsType(source, R.id.registration_no, "field 'registrationNo'", MyZhTextView.class);
    target.approvalDate = Utils.findRequiredViewAsType(source, R.id.approval_date, "field 'approvalDate'", MyZhTextView.class);
    target.validUntil = Utils.findRequiredViewAsType(source, R.id.valid_until, "field 'validUntil'", MyZhTextView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", MyZhTextView.class);
    target.certificateHolder = Utils.findRequiredViewAsType(source, R.id.certificate_holder, "field 'certificateHolder'", MyZhTextView.class);
    target.toxicity = Utils.findRequiredViewAsType(source, R.id.toxicity, "field 'toxicity'", MyZhTextView.class);
    target.dosageForm = Utils.findRequiredViewAsType(source, R.id.dosage_form, "field 'dosageForm'", MyZhTextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", MyZhTextView.class);
    target.activeConstituent = Utils.findRequiredViewAsType(source, R.id.active_constituent, "field 'activeConstituent'", MyZhTextView.class);
    // The four LinearLayout sections are bound as containers whose visibility the adapter switches
    // per category.
    target.pesticidesInfo = Utils.findRequiredViewAsType(source, R.id.pesticides_info, "field 'pesticidesInfo'", LinearLayout.class);
    target.varietyName = Utils.findRequiredViewAsType(source, R.id.variety_name, "field 'varietyName'", MyZhTextView.class);
    target.licenseNo = Utils.findRequiredViewAsType(source, R.id.license_no, "field 'licenseNo'", MyZhTextView.class);
    target.auditedUnit = Utils.findRequiredViewAsType(source, R.id.audited_unit, "field 'auditedUnit'", MyZhTextView.class);
    target.isTransgene = Utils.findRequiredViewAsType(source, R.id.is_transgene, "field 'isTransgene'", MyZhTextView.class);
    target.cropName = Utils.findRequiredViewAsType(source, R.id.crop_name, "field 'cropName'", MyZhTextView.class);
    target.seedInfo = Utils.findRequiredViewAsType(source, R.id.seed_info, "field 'seedInfo'", LinearLayout.class);
    target.fertilizerGoodName = Utils.findRequiredViewAsType(source, R.id.fertilizer_good_name, "field 'fertilizerGoodName'", MyZhTextView.class);
    target.fertilizerRegistrationNo = Utils.findRequiredViewAsType(source, R.id.fertilizer_registration_no, "field 'fertilizerRegistrationNo'", MyZhTextView.class);
    target.fertilizerDosageForm = Utils.findRequiredViewAsType(source, R.id.fertilizer_dosage_form, "field 'fertilizerDosageForm'", MyZhTextView.class);
    target.fertilizerCategory = Utils.findRequiredViewAsType(source, R.id.fertilizer_category, "field 'fertilizerCategory'", MyZhTextView.class);
    target.uitableCrops = Utils.findRequiredViewAsType(source, R.id.uitable_crops, "field 'uitableCrops'", MyZhTextView.class);
    target.fertilizerInfo = Utils.findRequiredViewAsType(source, R.id.fertilizer_info, "field 'fertilizerInfo'", LinearLayout.class);
    target.otherGoodName = Utils.findRequiredViewAsType(source, R.id.other_good_name, "field 'otherGoodName'", MyZhTextView.class);
    // other_info keeps its underscore name, and the description string repeats it as is.
    target.other_info = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'other_info'", LinearLayout.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturer'", MyZhTextView.class);
    target.dealer = Utils.findRequiredViewAsType(source, R.id.dealer, "field 'dealer'", MyZhTextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", MyZhTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are nulled.
    TraceGoodDetailAdapter.ViewHolder target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbind.
    target.registrationNo = null;
    target.approvalDate = null;
    target.validUntil = null;
    target.goodName = null;
    target.certificateHolder = null;
    target.toxicity = null;
    target.dosageForm = null;
    target.category = null;
    target.activeConstituent = null;
    target.pesticidesInfo = null;
    target.varietyName = null;
    target.licenseNo = null;
    target.auditedUnit = null;
    target.isTransgene = null;
    target.cropName = null;
    target.seedInfo = null;
    target.fertilizerGoodName = null;
    target.fertilizerRegistrationNo = null;
    target.fertilizerDosageForm = null;
    target.fertilizerCategory = null;
    target.uitableCrops = null;
    target.fertilizerInfo = null;
    target.otherGoodName = null;
    target.other_info = null;
    target.manufacturer = null;
    target.dealer = null;
    target.customer = null;
  }
}
