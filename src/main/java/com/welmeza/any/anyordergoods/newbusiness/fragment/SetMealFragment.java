/*
 * Fragment that lists the plans for one business type in a given area as radio buttons.
 * onCreateView inflates the layout, sets the group's check listener, and then sends a request with
 * the business type and area id. The reply is handled in mHandler, which parses it and adds one
 * button per plan. Each button carries its plan id as its tag, and checking a button hands that id
 * to the ChooseSetMeal callback given at construction.
 */
package com.welmeza.any.anyordergoods.newbusiness.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseFragment;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.activity.TeleservicesActivity;
import com.welmeza.any.anyordergoods.been.RspMakeMoneyOpenState;
import com.welmeza.any.anyordergoods.been.RspSetMealResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

/**
 * 一种业务的套餐列表：选中的套餐 id 通过 chooseSetMeel 交给办套餐页
 */
public class SetMealFragment extends BaseFragment {

    private RspMakeMoneyOpenState.Business business;
    private String areaSetId;
    private TeleservicesActivity.ChooseSetMeal chooseSetMeal;
    private RadioGroup set_meal_group;

    /**
     * All state comes in through this constructor and lives only in fields; nothing is put into or
     * read from fragment arguments.
     */
    public SetMealFragment(RspMakeMoneyOpenState.Business business, String areaSetId, TeleservicesActivity.ChooseSetMeal chooseSetMeal) {
        this.business = business;
        this.areaSetId = areaSetId;
        this.chooseSetMeal = chooseSetMeal;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_meal, container, false);
        set_meal_group = view.findViewById(R.id.set_meal_group);
        // Fires on each new check; the value passed on is the tag that handleMessage set, which is
        // the plan id.
        set_meal_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the check is cleared, checkedId is -1; findViewById then finds nothing and
                // the callback is skipped.
                View checked = group.findViewById(checkedId);
                if (checked != null) {
                    chooseSetMeal.chooseSetMeel((String) checked.getTag());
                }
            }
        });
        RequestParams params = new RequestParams();
        params.putParams("businessType", business.getBusinessType());
        params.putParams("areaSetId", areaSetId);
        // The reply is handled in mHandler below.
        requst(getActivity(), "http://api.example/any/rest/getTelecomDicList", mHandler, RequestWrap.RQGET_NOCACHE, params, "");
        return view;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what equal to 4 are parsed; a reply that arrives after the
            // fragment has left its activity is dropped, because the toasts and new buttons need
            // that activity.
            if (msg.what != 4 || getActivity() == null) {
                return;
            }
            RspSetMealResult result = JsonParseTools.fromJsonObject((String) msg.obj, RspSetMealResult.class);
            // A reply that fails to parse, or that lacks a status, shows the generic data error
            // instead.
            if (result == null || result.getStatus() == null) {
                Toast.makeText(getActivity(), getString(R.string.data_err), Toast.LENGTH_SHORT).show();
            } else if (result.getStatus().getStatus() != 2000) {
                Toast.makeText(getActivity(), result.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
            } else if (result.getData() != null) {
                for (RspSetMealResult.SetMealData meal : result.getData()) {
                    RadioButton button = new RadioButton(getActivity());
                    // Each button needs a unique id so that RadioGroup can track which one is
                    // checked and report it to the listener.
                    button.setId(View.generateViewId());
                    button.setTag(meal.getId());
                    // Example: title A, fee 39 and content B give "A  39元/月" on the first line and
                    // B on the next.
                    button.setText(meal.getTitle() + "  " + meal.getMonthly_fee() + "元/月\n" + meal.getContent());
                    set_meal_group.addView(button);
                }
            }
        }
    };
}
