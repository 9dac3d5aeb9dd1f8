/*
 * Lets the user change their password. submit() checks three text fields and sends the old and new
 * password to the changePassword endpoint through the base class's requst; the reply comes back in
 * requestResult. On success a two-button dialog is shown, whose confirm button clears the stored
 * account and returns to login. Any other status shows the server's message as a toast.
 */
package com.welmeza.any.anyordergoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.xdroid.request.ex.RequestParams;
import com.welmeza.any.anyordergoods.FxnzApplication;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.base.BasicActivity;
import com.welmeza.any.anyordergoods.been.RspResult3;
import com.welmeza.any.anyordergoods.req.RequestWrap;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;

public class ChangePasswordActivity extends BasicActivity implements View.OnClickListener {
	private EditText new_password;
	private EditText confirm_password;
	private Button confirm_sure;
	private EditText old_password;
	/**
	 * These hold the last values read by submit(). Each is trimmed, so leading and trailing spaces
	 * are never part of the password that is sent.
	 */
	private String oldPassword;
	private String password;
	private String password2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initView();
		initHead(null);
		tv_head.setText("修改密码");
	}

	private void initView() {
		new_password = findViewById(R.id.new_password);
		confirm_password = findViewById(R.id.confirm_password);
		confirm_sure = findViewById(R.id.confirm_sure);
		old_password = findViewById(R.id.old_password);
		confirm_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.confirm_sure:
				submit();
				break;
		}
	}

	/**
	 * The fields are checked in the order old, new, confirm, and the check stops at the first
	 * empty one with a toast naming it; a field of only spaces counts as empty after trim. The
	 * request is sent only when new and confirm match exactly: "abc" and "abc " match after
	 * trimming, but "abc" and "Abc" do not.
	 */
	private void submit() {
		oldPassword = old_password.getText().toString().trim();
		if(TextUtils.isEmpty(oldPassword)){
			Toast.makeText(this,"请输入原密码",Toast.LENGTH_SHORT).show();
			return;
		}
		password = new_password.getText().toString().trim();
		if(TextUtils.isEmpty(password)){
			Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
			return;
		}
		password2 = confirm_password.getText().toString().trim();
		if(TextUtils.isEmpty(password2)){
			Toast.makeText(this,"请再次输入新密码",Toast.LENGTH_SHORT).show();
			return;
		}
		if(password.equals(password2)){
			RequestParams params = new RequestParams();
			params.putParams("oldPassword",oldPassword);
			params.putParams("newPassword",password);
			// requestResult matches on this same URL string, so both literals must stay identical
			// or the reply is ignored.
			requst(ChangePasswordActivity.this, "https://api.example/any/rest/changePassword", RequestWrap.RQGET_NOCACHE, params, false);
		}else{
			Toast.makeText(this,"您两次输入的密码不一致",Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	protected void requestResult(String reqUrl, String result, boolean isMore) {
		super.requestResult(reqUrl, result, isMore);
		if(reqUrl.equals("https://api.example/any/rest/changePassword")){
			final RspResult3 rspResult = JsonParseTools.fromJsonObject(result, RspResult3.class);
			// A reply that fails to parse gives the user no message at all.
			if(rspResult!=null){
				// Status 2000 takes the success path; any other status shows the server's own
				// message.
				if(rspResult.getStatus().getStatus()==2000){
					//弹出提示对话框
					DlgFactory dlg = new DlgFactory();
					DialogInfo info = new DialogInfo();
					info.ctx=ChangePasswordActivity.this;
					info.contentText="密码修改成功,请重新登录!";
					info.rightText="确定";
					info.leftText="取消";
					info.rightListener= new ClickEvent(){
						@Override
						public void click() {
							// The stored account info is cleared before LoginActivity opens. Then
							// the application's exitActivity is called and this screen finishes,
							// so the user has to log in with the new password.
							mySharePreferences.clearAccountInfo();
							Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
							startActivity(intent);
							FxnzApplication.getInstance().exitActivity();
							finish();
						}
					};
					// Cancel does nothing here, so the user stays on this screen.
					info.leftListener= new ClickEvent(){
						@Override
						public void click() {
						}
					};
					dlg.displayDlg2(info);
				}else{
					Toast.makeText(this, rspResult.getStatus().getMessage(),Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
