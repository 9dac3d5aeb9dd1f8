/*
 * Collects a loan application with applicant, land, crop and contract details, and submits it.
 * onCreate requests the bank's land types and crops and loads the region tree from a raw resource
 * into an area picker. When an id extra is present it also requests the saved application, and
 * each request reports back through its own Handler. The choose buttons put display names into
 * text views and store the matching ids in fields; sumitInfo validates those ids with the typed
 * text and posts them. A successful submit hands the id to LoanSubmittedActivity and finishes this
 * screen, and so does a saved application loaded without the edit flag.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.fxnz.myview.view.DateClickEvent;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.BankBaseResult;
import com.welmeza.any.anyordergoods.been.BankInfoResult;
import com.welmeza.any.anyordergoods.been.RspAreaResult;
import com.welmeza.any.anyordergoods.been.RspResult;
import com.welmeza.any.anyordergoods.databinding.ActivityLoanInfoBinding;
import com.welmeza.any.anyordergoods.dialog.ChooseLandTypeDialog;
import com.welmeza.any.anyordergoods.dialog.ChooseRaiseCropsDialog;
import com.welmeza.any.anyordergoods.jchat.util.ToastUtil;
import com.welmeza.any.anyordergoods.myview.AreaPickerView;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

import java.util.List;

import nongzi.hyzd.com.fxnz.base.AINYTools;
import nongzi.hyzd.com.fxnz.base.AreaListData;
import nongzi.hyzd.com.fxnz.base.DateTools;

/**
 * 网商贷款
 */
public class LoanInfoActivity extends BaseActivity {

    /**
     * Data-bound layout; every form field and choose button is read or written through it.
     */
    private ActivityLoanInfoBinding binding;
    /**
     * Application id from the "id" extra, sent as BankId when loading and submitting; null or
     * empty for a new application, in which case no detail request is made.
     */
    private String id;
    /**
     * From the "isEdit" extra, false when absent; decides whether a loaded application fills the
     * form or sends the user straight to LoanSubmittedActivity.
     */
    private boolean isEdit;
    /**
     * Options for the land type and crop dialogs, set only when the base data reply has code 2000;
     * a dialog opened before then receives whatever these hold, null at first.
     */
    private List<BankBaseResult.LandType> landTypeList;
    private List<BankBaseResult.BankCrop> bankCrops;
    /**
     * Province tree from the raw area resource: each entry's getChildrens() gives cities and each
     * city's gives counties, indexed by the picker's positions.
     */
    private List<AreaListData> addressBeans;
    private AreaPickerView areaPickerView;
    /**
     * Last picker positions, handed back to setSelect so the picker reopens where it was; stays
     * null until the user picks, including after a saved application is loaded.
     */
    private int[] selectedAreaIndexes;
    /**
     * Ids, not display names: the names go into the text views, and these ids are what sumitInfo
     * validates and sends as landType and plantCropId.
     */
    private String chooseLandType;
    private String chooseBankCrop;
    /**
     * Region ids sent with the submit, set either by the picker callback or from a loaded
     * application; only county is checked before submit.
     */
    private String province;
    private String city;
    private String county;
    private String areaCode;


    /**
     * Handles the base data reply. The error codes only show a toast; RQST_NOR carries the JSON
     * string in msg.obj, and the lists are stored only on status code 2000, otherwise the server's
     * message is shown.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.no_avilable_net), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String strJson = (String) msg.obj;
                    if (strJson == null) {
                        Toast.makeText(LoanInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BankBaseResult bankBaseResult = JsonParseTools.fromJsonObject(strJson, BankBaseResult.class);
                    if (bankBaseResult == null || bankBaseResult.getStatus() == null) {
                        Toast.makeText(LoanInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status code 2000 is the success value checked by all three handlers.
                    if (bankBaseResult.getStatus().getCode() == 2000) {
                        //有数据
                        landTypeList = bankBaseResult.getData().getLandType();
                        bankCrops = bankBaseResult.getData().getBankCrop();
                    } else {
                        Toast.makeText(LoanInfoActivity.this, bankBaseResult.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Handles the submit reply. It closes the progress indicator first, for every message code, so
     * errors and unparsable JSON also dismiss it.
     */
    private Handler submitHandler = new Handler() {
        public void handleMessage(Message msg) {
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.no_avilable_net), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String strJson = (String) msg.obj;
                    if (strJson == null) {
                        Toast.makeText(LoanInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RspResult rspResult = JsonParseTools.fromJsonObject(strJson, RspResult.class);
                    if (rspResult == null || rspResult.getStatus() == null) {
                        Toast.makeText(LoanInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (rspResult.getStatus().getCode() == 2000) {
                        // Code 2000 means saved: the id returned in the response data is passed
                        // on, and finish removes the form so back does not return to it.
                        Intent intent = new Intent(LoanInfoActivity.this, LoanSubmittedActivity.class);
                        intent.putExtra("id", rspResult.getData());
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(LoanInfoActivity.this, rspResult.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Handles the saved application reply; no progress indicator is shown for this request.
     */
    private Handler detailHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQST_PROG_ERR:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NET_NO_AVAI:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.no_avilable_net), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case RQST_NET_ERR:
                    Toast.makeText(LoanInfoActivity.this,
                            getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case RQST_NOR:
                    String strJson = (String) msg.obj;
                    if (strJson == null) {
                        Toast.makeText(LoanInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BankInfoResult bankInfoResult = JsonParseTools.fromJsonObject(strJson, BankInfoResult.class);
                    if (bankInfoResult == null || bankInfoResult.getStatus() == null) {
                        Toast.makeText(LoanInfoActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bankInfoResult.getStatus().getCode() == 2000) {
                        //有数据
                        if (bankInfoResult.getData() == null || bankInfoResult.getData().getSubmitApplications() == null) {
                            return;
                        }
                        // Opened with an id but not for editing means the application was already
                        // sent, so the summary screen is shown instead of the form, with the same
                        // id.
                        if (!isEdit) {
                            Intent intent = new Intent(LoanInfoActivity.this, LoanSubmittedActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            finish();
                        } else {
                            // Edit mode: stored values replace the preference-filled name and
                            // phone and set every other field.
                            binding.name.setText(bankInfoResult.getData().getSubmitApplications().getName());
                            binding.phone.setText(bankInfoResult.getData().getSubmitApplications().getTel());
                            binding.idNumber.setText(bankInfoResult.getData().getSubmitApplications().getCertNo());
                            binding.raiseCrops.setText(bankInfoResult.getData().getSubmitApplications().getPlantCategoryType());
                            // The crop, land type and region ids are restored alongside their
                            // text, so a resubmit without reopening the dialogs or picker can
                            // still pass validation.
                            chooseBankCrop = bankInfoResult.getData().getSubmitApplications().getPlantCropId();
                            binding.landArea.setText(bankInfoResult.getData().getSubmitApplications().getLandArea());
                            // Names are joined with no separator, so province A, city B and county
                            // C show as ABC; the ids are kept separately below.
                            binding.landLocation.setText(bankInfoResult.getData().getSubmitApplications().getProvince() + bankInfoResult.getData().getSubmitApplications().getCity() + bankInfoResult.getData().getSubmitApplications().getCounty());
                            province = bankInfoResult.getData().getSubmitApplications().getProvinceId();
                            city = bankInfoResult.getData().getSubmitApplications().getCityId();
                            county = bankInfoResult.getData().getSubmitApplications().getCountyId();
                            binding.landAddress.setText(bankInfoResult.getData().getSubmitApplications().getLandDetailAddress());
                            binding.nameOfHouseholder.setText(bankInfoResult.getData().getSubmitApplications().getHouseholderName());
                            binding.householderIdNumber.setText(bankInfoResult.getData().getSubmitApplications().getHouseholderCertNo());
                            binding.householderRelationship.setText(bankInfoResult.getData().getSubmitApplications().getRelationshipWithHouseholder());

                            binding.landType.setText(bankInfoResult.getData().getSubmitApplications().getLandType());
                            chooseLandType = bankInfoResult.getData().getSubmitApplications().getLandTypeId();
                            binding.contractNo.setText(bankInfoResult.getData().getSubmitApplications().getContractCode());
                            // Stored contract dates pass through DateTools.getStrTime_ymd for
                            // display; sumitInfo later sends the text field content as it stands.
                            binding.contractPeriodStart.setText(DateTools.getStrTime_ymd(bankInfoResult.getData().getSubmitApplications().getContractStartDate()));
                            binding.contractPeriodEnd.setText(DateTools.getStrTime_ymd(bankInfoResult.getData().getSubmitApplications().getContractEndDate()));
                            binding.contractSigningTime.setText(DateTools.getStrTime_ymd(bankInfoResult.getData().getSubmitApplications().getContractSignDate()));
                        }
                    } else {
                        Toast.makeText(LoanInfoActivity.this, bankInfoResult.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_info);
        initHead(null);
        tv_head.setText("网商银行");
        // These extras come from LoanSubmittedActivity's modify button, which sets the id and
        // isEdit true.
        id = getIntent().getStringExtra("id");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Prefilled from preferences; a later detail reply in edit mode overwrites them.
        binding.name.setText(mySharePreferences.getUserName());
        binding.phone.setText(mySharePreferences.getAccountName());


        binding.landTypeChoose.setOnClickListener(onClick);
        binding.raiseCropsChoose.setOnClickListener(onClick);
        binding.contractPeriodStartChoose.setOnClickListener(onClick);
        binding.contractPeriodEndChoose.setOnClickListener(onClick);
        binding.contractSigningTimeChoose.setOnClickListener(onClick);
        binding.landLocationChoose.setOnClickListener(onClick);
        binding.submit.setOnClickListener(onClick);


        // Base data request; its reply lands in mHandler and fills the dialog option lists.
        RequestParams request_params = new RequestParams();
        String baseDataUrl = "https://api.loanservice.example/any/rest/commerceLoanBank/getBankBaseData";
        requst(LoanInfoActivity.this, baseDataUrl, mHandler, RQGET, request_params, "");


        //地区
        String areaDatas = AINYTools.getFromRaw(this, R.raw.area);
        // If the resource reads as null, addressBeans stays null and the picker below is built
        // with it.
        if (areaDatas != null) {
            //获取省市区
            RspAreaResult rspArea = JsonParseTools.fromJsonObject(areaDatas, RspAreaResult.class);
            addressBeans = rspArea.getData();
        }

        areaPickerView = new AreaPickerView(this,  R.style.DialogTheme, addressBeans, "配送至");

        // Picker callback with indexes such as {2, 0, 5}: province is addressBeans entry 2, city
        // is its child 0, county is that city's child 5; the ids go to the fields and the three
        // names are joined for display.
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... value) {
                // Stored before the length check, so a selection of other than three levels is
                // still restored on reopening, though it sets no ids.
                selectedAreaIndexes = value;
                if (value.length == 3) {
                    province = addressBeans.get(value[0]).getId();
                    city = addressBeans.get(value[0]).getChildrens().get(value[1]).getId();
                    county = addressBeans.get(value[0]).getChildrens().get(value[1]).getChildrens().get(value[2]).getId();
                    binding.landLocation.setText(addressBeans.get(value[0]).getName() + addressBeans.get(value[0]).getChildrens().get(value[1]).getName() + addressBeans.get(value[0]).getChildrens().get(value[1]).getChildrens().get(value[2]).getName());
                }
            }
        });


        // Only an existing application is loaded; the reply goes to detailHandler, which may leave
        // this screen.
        if (!TextUtils.isEmpty(id)) {
            RequestParams params = new RequestParams();
            params.putParams("BankId",id);
            String detailUrl = "https://api.loanservice.example/any/rest/commerceLoanBank/getSubmitApplications";
            requst(LoanInfoActivity.this, detailUrl, detailHandler, RQGET1, params, "");
        }
    }

    /**
     * One listener for all choose buttons and submit, dispatched by view id.
     */
    OnSingleClickListener onClick = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.land_type_choose:
                    // The dialog gets the current option list; its choose callback stores the id
                    // and shows the name.
                    ChooseLandTypeDialog chooseLandTypeDialog = new ChooseLandTypeDialog(LoanInfoActivity.this, landTypeList);
                    chooseLandTypeDialog.show();
                    chooseLandTypeDialog.setContentTitle("选择土地类型");
                    chooseLandTypeDialog.setChoose(new ChooseLandTypeDialog.Choose() {
                        @Override
                        public void choose(BankBaseResult.LandType landType) {
                            chooseLandType = landType.getId();
                            binding.landType.setText(landType.getName());
                        }
                    });
                    break;
                case R.id.raise_crops_choose:
                    ChooseRaiseCropsDialog chooseRaiseCropsDialog = new ChooseRaiseCropsDialog(LoanInfoActivity.this, bankCrops);
                    chooseRaiseCropsDialog.show();
                    chooseRaiseCropsDialog.setContentTitle("选择种植作物");
                    chooseRaiseCropsDialog.setChoose(new ChooseRaiseCropsDialog.Choose() {
                        @Override
                        public void choose(BankBaseResult.BankCrop bankCrop) {
                            chooseBankCrop = bankCrop.getId();
                            binding.raiseCrops.setText(bankCrop.getCropName());
                        }
                    });
                    break;
                case R.id.contract_period_start_choose:
                    // Each date button writes the picked time string straight into its text view;
                    // the value is only read back from there at submit.
                    DlgFactory.createAlertDateDialog(LoanInfoActivity.this, null,
                            new DateClickEvent() {
                                @Override
                                public void click(String time) {
                                    binding.contractPeriodStart.setText(time);
                                }
                            }, true);

                    break;
                case R.id.contract_period_end_choose:
                    DlgFactory.createAlertDateDialog(LoanInfoActivity.this, null,
                            new DateClickEvent() {
                                @Override
                                public void click(String time) {
                                    binding.contractPeriodEnd.setText(time);
                                }
                            }, true);

                    break;
                case R.id.contract_signing_time_choose:
                    DlgFactory.createAlertDateDialog(LoanInfoActivity.this, null,
                            new DateClickEvent() {
                                @Override
                                public void click(String time) {
                                    binding.contractSigningTime.setText(time);
                                }
                            }, true);

                    break;
                case R.id.land_location_choose:
                    // Restores the last selection, null before the first pick.
                    areaPickerView.setSelect(selectedAreaIndexes);
                    areaPickerView.show();
                    break;
                case R.id.submit:
                    sumitInfo();
                    break;
            }
        }
    };

    /**
     * Validates, builds the parameters and posts the application. Required checks run in the order
     * name, phone, id number, crop, land area, land type, county, address; the first empty one
     * shows its toast and returns without sending. Householder and contract fields are optional
     * and sent even when empty.
     */
    private void sumitInfo() {
        RequestParams requestParams = new RequestParams();
        String name = getInputData(binding.name);
        String phone = getInputData(binding.phone);
        String idNumber = getInputData(binding.idNumber);
        String landArea = getInputData(binding.landArea);
        String landAddress = getInputData(binding.landAddress);


        if (isEmpty(name)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "姓名为必填项,不能为空");
            return;
        }
        if (isEmpty(phone)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "手机号码为必填项,不能为空");
            return;
        }
        if (isEmpty(idNumber)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "身份证号为必填项,不能为空");
            return;
        }
        if (isEmpty(chooseBankCrop)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "种植作物为必填项,不能为空");
            return;
        }
        if (isEmpty(landArea)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "土地面积为必填项,不能为空");
            return;
        }
        if (isEmpty(chooseLandType)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "土地类型为必填项,不能为空");
            return;
        }

        // Region is checked by county alone, which the picker and the detail reply set together
        // with province and city.
        if (isEmpty(county)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "土地所在区域为必填项,不能为空");
            return;
        }
        if (isEmpty(landAddress)) {
            ToastUtil.shortToast(LoanInfoActivity.this, "土地详细地址为必填项,不能为空");
            return;
        }
        String nameOfHouseholder = getInputData(binding.nameOfHouseholder);
        String householderIdNumber = getInputData(binding.householderIdNumber);
        String householderRelationship = getInputData(binding.householderRelationship);
        String contractNo = getInputData(binding.contractNo);
        // Dates are read straight from the text views, holding either the string the date dialog
        // returned or the formatted stored date.
        String contractPeriodStart = binding.contractPeriodStart.getText().toString().trim();
        String contractPeriodEnd = binding.contractPeriodEnd.getText().toString().trim();
        String contractSigningTime = binding.contractSigningTime.getText().toString().trim();


        requestParams.putParams("name", name);
        requestParams.putParams("tel", phone);
        requestParams.putParams("certNo", idNumber);
        requestParams.putParams("plantCropId", chooseBankCrop);
        requestParams.putParams("landArea", landArea);
        requestParams.putParams("province", province);
        requestParams.putParams("city", city);
        requestParams.putParams("county", county);

        requestParams.putParams("landDetailAddress", landAddress);
        requestParams.putParams("landType", chooseLandType);
        requestParams.putParams("householderName", nameOfHouseholder);
        requestParams.putParams("householderCertNo", householderIdNumber);
        requestParams.putParams("relationshipWithHouseholder", householderRelationship);

        requestParams.putParams("contractCode", contractNo);
        requestParams.putParams("contractStartDate", contractPeriodStart);
        requestParams.putParams("contractEndDate", contractPeriodEnd);
        requestParams.putParams("contractSignDate", contractSigningTime);

        // Null for a new application; the existing id when editing.
        requestParams.putParams("BankId", id);

        // Paired with sendEmptyMessage(CLOSE_FLG) at the top of submitHandler.
        prgProccessor.sendEmptyMessage(OPEN_FLG);
        // The reply goes to submitHandler, which closes the indicator opened just above.
        String submitUrl = "https://api.loanservice.example/any/rest/commerceLoanBank/saveMybankSubmit";
        requst(LoanInfoActivity.this, submitUrl, submitHandler, RQPOST, requestParams, "");
    }

    /**
     * Returns trimmed text, so input of only spaces counts as empty: "  " becomes "".
     */
    private String getInputData(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * True for null or empty; the choose ids are null until picked, so an unpicked crop or land
     * type fails here.
     */
    private boolean isEmpty(String text) {
        if (TextUtils.isEmpty(text)) return true;
        return false;
    }
}
