/*
 * Lets the user authorize a mall account with a single button. A click sends an uncached GET with
 * empty parameters to the register endpoint, and requestResult parses the reply. When the status
 * is 2000 and the data code is 200, the screen routes by the from extra and finishes; any other
 * data code shows the server message as a toast.
 */
package com.welmeza.any.anyordergoods.shoppingmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.shoppingmall.bean.RspRegisterOnceResult;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.req.RequestWrap;

public class AuthorizedLandingActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Any value other than 1 or 2, including the default 0 when no extra was passed, means no new
     * screen is opened and RESULT_OK is set instead.
     */
    private int from;//1首页进入 2秒杀进入


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorized_landing);
        initView();
        initHead(null);
        tv_head.setText("授权");
        from = getIntent().getIntExtra("from",0);
    }

    private void initView(){
        Button authorized_landing_bt = findViewById(R.id.authorized_landing_bt);

        authorized_landing_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.authorized_landing_bt) {
            requst(this, "http://api.orderhub.example/any/rest/wemall/register", RequestWrap.RQGET_NOCACHE, new RequestParams(), false);
        }
    }

    @Override
    protected void requestResult(String reqUrl, String data, boolean isMore) {
        super.requestResult(reqUrl, data, isMore);
        // Only the register reply is handled here; replies for any other URL are left untouched.
        if(reqUrl.equals("http://api.orderhub.example/any/rest/wemall/register")){
            RspRegisterOnceResult rspRegisterOnceResult = JsonParseTools.fromJsonObject(data,RspRegisterOnceResult.class);
            // A failed parse, a status other than 2000 or null data all end silently with no
            // toast, leaving the user on this screen.
            if(rspRegisterOnceResult!=null&&rspRegisterOnceResult.getStatus().getStatus()==2000){
                if(rspRegisterOnceResult.getData()!=null){
                    if(rspRegisterOnceResult.getData().getCode()==200){
                        if(from==1){//首页进入
                            startActivity(new Intent(this,ShoppingMallActivity.class));
                            finish();
                        }else if(from==2){//秒杀进入
                            startActivity(new Intent(this,FlashSaleActivity.class));
                            finish();
                        }else{
                            setResult(RESULT_OK);
                            finish();
                        }

                    }else{
                        showToast(rspRegisterOnceResult.getData().getMsg());
                    }
                }
            }
        }
    }
}
