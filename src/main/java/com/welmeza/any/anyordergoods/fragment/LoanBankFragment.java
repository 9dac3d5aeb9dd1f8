/*
 * Shows a two-column grid of loan banks for one type and opens LoanInfoActivity for the tapped
 * bank. The owner sets the type through getInstance; onCreate reads it back from the arguments.
 * onActivityCreated builds the grid and calls getData, which sends a no-cache GET for the first
 * ten banks of that type. mHandler closes the progress indicator and replaces the grid's items
 * with the reply.
 */
package com.welmeza.any.anyordergoods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.BaseFragment;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.activity.LoanInfoActivity;
import com.welmeza.any.anyordergoods.been.LoanBanksResult;
import com.welmeza.any.anyordergoods.fragment.adapter.LoanBankAdapter;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

public class LoanBankFragment extends BaseFragment {

    private RecyclerView bank_recyler;
    private LoanBankAdapter loanBankAdapter;

    /**
     * Bank type sent as the type request parameter. It is restored from the arguments, so it
     * survives re-creation.
     */
    private int type;

    /**
     * Sets type on this same instance and returns it. It must be called before onActivityCreated
     * runs getData. type is also kept in the arguments, so an instance the system rebuilds reads it
     * back in onCreate.
     */
    public LoanBankFragment getInstance(int type){
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads type from the arguments set by getInstance, so getInstance must have run before
        // the fragment is created.
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_bank, container, false);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here, after onCreateView has returned the layout, so getView is
        // non-null at this point.
        bank_recyler=getView().findViewById(R.id.bank_recyler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        bank_recyler.setLayoutManager(gridLayoutManager);
        loanBankAdapter=new LoanBankAdapter(R.layout.item_loan_bank,null);
        bank_recyler.setAdapter(loanBankAdapter);

        loanBankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bank's id is passed to LoanInfoActivity under the id extra.
                LoanBanksResult.LoanBankData item = (LoanBanksResult.LoanBankData) adapter.getItem(position);
                Intent intent=new Intent(getActivity(), LoanInfoActivity.class);
                intent.putExtra("id",item.getId());
                startActivity(intent);
            }
        });

        getData();

    }

    /**
     * Always requests page 1 with ten items for the current type.
     */
    public void getData(){

        RequestParams requestParams=new RequestParams();
        requestParams.putParams("type",type);
        requestParams.putParams("pageNo",1);
        requestParams.putParams("pageSize",10);
        // RQGET_NOCACHE is passed through to BaseFragment.requst. The outcome arrives as messages
        // on mHandler.
        requst(getActivity(), "http://api.example/any/rest/loans/getCommerceLoanBank",mHandler, RequestWrap.RQGET_NOCACHE,requestParams,"");
    }



    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {

            // Sends CLOSE_FLG to prgProccessor for every message, before the attached check, so
            // the progress indicator closes even after a failure or detach.
            prgProccessor.sendEmptyMessage(CLOSE_FLG);
            // Stops when no activity is attached, because the toasts and getString need one.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what){
                case 1:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getActivity(), getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    String result=(String) msg.obj;
                    if (result!=null){
                        LoanBanksResult bankResult= JsonParseTools.fromJsonObject(result,LoanBanksResult.class);
                        if (bankResult!=null){

                            // Clears and then adds, so the grid shows exactly the latest reply's
                            // banks. Any reply that parses is used, since no status code is
                            // checked here.
                            loanBankAdapter.getData().clear();
                            loanBankAdapter.addData(bankResult.getData());
                            loanBankAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

            }

        }
    };



}
