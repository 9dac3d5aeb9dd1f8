/*
 * Read-only profile screen. onCreate sets the layout and a fixed title through the base class's
 * header, then copies five fields of the UserInfo passed in the intent into matching TextViews.
 */
package com.welmeza.any.anyordergoods.jchat.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welmeza.any.anyordergoods.BaseActivity;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.UserInfo;

/**
 * 个人信息：显示个人中心传来的用户资料（extra "user"，可能为空）
 */
public class PersonalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        initHead(null);
        tv_head.setText("个人信息");
        // This is null when the extra is missing. If the extra holds some other type, the cast
        // throws ClassCastException.
        UserInfo user = (UserInfo) getIntent().getSerializableExtra("user");
        // Without a user, the TextViews keep whatever text the layout gives them. A null getter
        // value shows as empty text.
        if (user != null) {
            ((TextView) findViewById(R.id.personal_login_name)).setText(user.getLoginName());
            ((TextView) findViewById(R.id.personal_contact)).setText(user.getContactName());
            ((TextView) findViewById(R.id.personal_phone)).setText(user.getPhone());
            ((TextView) findViewById(R.id.personal_email)).setText(user.getEmail());
            ((TextView) findViewById(R.id.personal_company)).setText(user.getBusEntName());
        }
    }
}
