/*
 * Backs the detail banner with one page per traced good. Each page shows the fields for that
 * good's category plus its manufacturer, dealer and customer. getView inflates the item layout
 * only when no view is given and binds a ButterKnife ViewHolder to it. The category code then
 * chooses which of the pesticide, seed, fertilizer or other sections is visible and filled. Every
 * branch sets the visibility of all four sections, because a reused view may have shown a good of
 * another category.
 */
package com.welmeza.any.anyordergoods.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.TraceDetailData;
import com.welmeza.any.anyordergoods.myview.MyZhTextView;

import java.util.List;

public class TraceGoodDetailAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero pages.
     */
    protected List<TraceDetailData> list;


    private Context mContext;

    public TraceGoodDetailAdapter(Context mContext, List<TraceDetailData> list) {
        this.mContext = mContext;
        this.list = list;

    }


    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The holder is created only with a new view and kept as its tag, so ButterKnife looks up
        // the views once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_trace_good_detail, null);
            viewHolder = new TraceGoodDetailAdapter.ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TraceGoodDetailAdapter.ViewHolder) convertView.getTag();
        }

        TraceDetailData data = list.get(position);

        // Category "01" shows the pesticide section, "03" the seed section and "04" the fertilizer
        // section. Any other code shows the generic section with just the product name.
        // getCategory must not return null here, since equals is called on it.
        if (list.get(position).getCategory().equals("01")) {
            viewHolder.pesticidesInfo.setVisibility(View.VISIBLE);
            viewHolder.seedInfo.setVisibility(View.GONE);
            viewHolder.fertilizerInfo.setVisibility(View.GONE);
            viewHolder.other_info.setVisibility(View.GONE);
            viewHolder.registrationNo.setText(data.getPdNo());
            viewHolder.approvalDate.setText(data.getPesticideStartDate() );
            viewHolder.validUntil.setText(data.getPesticideEndDate());
            viewHolder.goodName.setText(data.getProductName());
            viewHolder.certificateHolder.setText(data.getOrgName());
            viewHolder.toxicity.setText(data.getPesticideVirulence());
            viewHolder.dosageForm.setText(data.getPesticideDicName());
            viewHolder.category.setText(data.getTypeCodeName());
            viewHolder.activeConstituent.setText(data.getPesticideDosage());
        } else if (list.get(position).getCategory().equals("03")) {
            viewHolder.pesticidesInfo.setVisibility(View.GONE);
            viewHolder.seedInfo.setVisibility(View.VISIBLE);
            viewHolder.fertilizerInfo.setVisibility(View.GONE);
            viewHolder.other_info.setVisibility(View.GONE);

            viewHolder.varietyName.setText(data.getProductName());
            viewHolder.licenseNo.setText(data.getPdNo());
            viewHolder.auditedUnit.setText(data.getSeedChackYear());
            viewHolder.isTransgene.setText(data.getSeedIsTransgene());
            viewHolder.cropName.setText(data.getSeedCropName());
        } else if (list.get(position).getCategory().equals("04")) {
            viewHolder.pesticidesInfo.setVisibility(View.GONE);
            viewHolder.seedInfo.setVisibility(View.GONE);
            viewHolder.fertilizerInfo.setVisibility(View.VISIBLE);
            viewHolder.other_info.setVisibility(View.GONE);

            viewHolder.fertilizerGoodName.setText(data.getProductName());
            viewHolder.fertilizerRegistrationNo.setText(data.getPdNo());
            // The fertilizer dosage form is filled from the same pesticide dosage-form name field
            // of the data.
            viewHolder.fertilizerDosageForm.setText(data.getPesticideDicName());
            viewHolder.fertilizerCategory.setText(data.getManureProShape());
            viewHolder.uitableCrops.setText(data.getManureCropName());
        } else {
            viewHolder.pesticidesInfo.setVisibility(View.GONE);
            viewHolder.seedInfo.setVisibility(View.GONE);
            viewHolder.fertilizerInfo.setVisibility(View.GONE);
            viewHolder.other_info.setVisibility(View.VISIBLE);
            viewHolder.otherGoodName.setText(data.getProductName());
        }


        // This footer is set for every category. The manufacturer repeats orgName, which pesticide
        // pages also show as certificate holder.
        viewHolder.manufacturer.setText(data.getOrgName());
        viewHolder.dealer.setText(data.getBusEntName());
        viewHolder.customer.setText(data.getCustomerName());


        return convertView;
    }

    /**
     * Fields are package-visible rather than private because the binding class assigns them
     * directly.
     */
    static class ViewHolder {
        //农药信息
        @BindView(R.id.registration_no)
        MyZhTextView registrationNo;
        @BindView(R.id.approval_date)
        MyZhTextView approvalDate;
        @BindView(R.id.valid_until)
        MyZhTextView validUntil;
        @BindView(R.id.good_name)
        MyZhTextView goodName;
        @BindView(R.id.certificate_holder)
        MyZhTextView certificateHolder;
        @BindView(R.id.toxicity)
        MyZhTextView toxicity;
        @BindView(R.id.dosage_form)
        MyZhTextView dosageForm;
        @BindView(R.id.category)
        MyZhTextView category;
        @BindView(R.id.active_constituent)
        MyZhTextView activeConstituent;
        @BindView(R.id.pesticides_info)
        LinearLayout pesticidesInfo;

        //种子信息
        @BindView(R.id.variety_name)
        MyZhTextView varietyName;
        @BindView(R.id.license_no)
        MyZhTextView licenseNo;
        @BindView(R.id.audited_unit)
        MyZhTextView auditedUnit;
        @BindView(R.id.is_transgene)
        MyZhTextView isTransgene;
        @BindView(R.id.crop_name)
        MyZhTextView cropName;
        @BindView(R.id.seed_info)
        LinearLayout seedInfo;

       //肥料信息
        @BindView(R.id.fertilizer_good_name)
        MyZhTextView fertilizerGoodName;
        @BindView(R.id.fertilizer_registration_no)
        MyZhTextView fertilizerRegistrationNo;
        @BindView(R.id.fertilizer_dosage_form)
        MyZhTextView fertilizerDosageForm;
        @BindView(R.id.fertilizer_category)
        MyZhTextView fertilizerCategory;
        @BindView(R.id.uitable_crops)
        MyZhTextView uitableCrops;
        @BindView(R.id.fertilizer_info)
        LinearLayout fertilizerInfo;

        //其它商品信息
        @BindView(R.id.other_good_name)
        MyZhTextView otherGoodName;
        @BindView(R.id.other_info)
        LinearLayout other_info;

        @BindView(R.id.manufacturer)
        MyZhTextView manufacturer;
        @BindView(R.id.dealer)
        MyZhTextView dealer;
        @BindView(R.id.customer)
        MyZhTextView customer;

        /**
         * Binding happens in the constructor, so a holder is complete as soon as it exists; the
         * Unbinder that bind returns is not kept.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
