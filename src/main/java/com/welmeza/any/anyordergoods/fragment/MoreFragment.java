/*
 * Shows the signed-in user's profile and account actions. Once the host activity exists, it binds
 * the layout's views, sends every click through one shared listener and requests the user record.
 * userHandler writes the reply into the profile fields and sets the exit button's label, and that
 * label later decides whether a tap logs out or opens login. An avatar change starts in
 * chooseDialog, which launches the camera or gallery, and continues in onActivityResult, which
 * passes the image path to compressed and SaveBitmap for preview and local storage. Logout and
 * account cancellation both go through clearDate, which wipes stored account data and the
 * on-screen fields and signs out of the chat client and push binding.
 */
package com.welmeza.any.anyordergoods.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.jpush.im.android.api.JMessageClient;

import com.fxnz.myview.view.CircularImage;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.xdroid.request.ex.RequestParams;
import com.xdroid.request.utils.CLog;
import com.welmeza.any.anyordergoods.BaseFragment;
import com.welmeza.any.anyordergoods.FxnzApplication;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.activity.AboutUsActivity;
import com.welmeza.any.anyordergoods.activity.ChangePasswordActivity;
import com.welmeza.any.anyordergoods.activity.LoginActivity;
import com.welmeza.any.anyordergoods.activity.RegistrationAgreementActivity;
import com.welmeza.any.anyordergoods.been.RspUserCenterResult;
import com.welmeza.any.anyordergoods.been.RspUserInfo;
import com.welmeza.any.anyordergoods.been.RspUserInquiryCenter;
import com.welmeza.any.anyordergoods.been.UserInfo;
import com.welmeza.any.anyordergoods.coupon.CouponActivity;
import com.welmeza.any.anyordergoods.find_manufacturer.WithdrawalActivity;
import com.welmeza.any.anyordergoods.jchat.activity.PersonalActivity;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.Constants;
import com.welmeza.any.anyordergoods.tools.DialogInfo;
import com.welmeza.any.anyordergoods.tools.DlgFactory;
import com.welmeza.any.anyordergoods.tools.JsonParseTools;
import com.welmeza.any.anyordergoods.tools.OperateUtils;
import com.welmeza.any.anyordergoods.req.RequestWrap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nongzi.hyzd.com.fxnz.base.SDCardHelper;

/**
 * 个人中心
 */
public class MoreFragment extends BaseFragment {
    //头部
    private TextView top_fragment_title;
    /**
     * Hidden in onActivityCreated, yet still given the shared listener; onClick has no case for
     * its id, so a click on it reaches default.
     */
    private LinearLayout top_fragment_right;
    //退出登录
    private Button exit_button;
    //关于我们
    private LinearLayout about_us_btn;
    //我的分享
    private LinearLayout share_btn;
    //下级用户
    private LinearLayout subordinate_users;
    //我的拍卖
    private LinearLayout sale_order_btn;
    //用户登录名称
    private EditText user_login_name;
    //用户手机号码
    private EditText user_phone;
    //用户邮箱
    private EditText user_email;
    //用户企业名称
    private EditText user_company_name;
    //用户企业联系人名
    private EditText user_company_contacts;
    //用户头像
    private CircularImage user_head;
    //头像
    private LinearLayout choose_head_img;
    //常规用户扣减积分记录
    private LinearLayout integral_set_ll;
    // 问询次数
    private TextView inquiry_times;
    // 问询笔数
    private TextView inquiry_count;
    // 问询金额
    private TextView inquiry_money;
    // 授权码
    private TextView user_authorization_code;
    // 用户头像
    private TextView user_head_portrait;
    //拍卖订单进行中
    private LinearLayout customer_integration_pending_payment;
    //拍卖订单已完成
    private LinearLayout customer_integration_paid;
    //注册协议
    private Button registration_greement;
    //修改密码
    private LinearLayout change_password_btn;
    //优惠券
    private LinearLayout coupon_btn;
    //注销账号
    private Button cancel_account;
    //提现
    private LinearLayout withdrawal;
    /**
     * The framework recreates fragments through this no-argument constructor, so all setup belongs
     * in the lifecycle methods instead.
     */
    public MoreFragment() {
        // Required empty public constructor
    }


    /**
     * Only inflates the layout, with attachToRoot false because the fragment manager adds the view
     * itself; no view field is bound until onActivityCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    /**
     * View binding and the user request happen here rather than in onCreateView because
     * operateUtils and the request helper both need getActivity() to be available.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a created view nothing is bound and the user request is not sent either, so
        // userHandler never receives a reply to write into null fields.
        if (getView() != null) {
            top_fragment_title = getView().findViewById(R.id.top_fragment_title);
            top_fragment_title.setText("更多 ");
            top_fragment_right = getView().findViewById(R.id.top_fragment_right);
            top_fragment_right.setVisibility(View.GONE);
            //退出登录
            exit_button = getView().findViewById(R.id.exit_button);
            //关于我们
            about_us_btn = getView().findViewById(R.id.about_us_btn);
            //我的拍卖
            sale_order_btn = getView().findViewById(R.id.sale_order_btn);
            //我的分享
            share_btn = getView().findViewById(R.id.share_ll);
            //用户登录名称
            user_login_name = getView().findViewById(R.id.user_login_name);
            //用户手机号码
            user_phone = getView().findViewById(R.id.user_phone);
            //用户邮箱
            user_email = getView().findViewById(R.id.user_email);
            //用户企业名称
            user_company_name = getView().findViewById(R.id.user_company_name);
            //用户企业联系人名称
            user_company_contacts = getView().findViewById(R.id.user_company_contacts);
            //用户头像
            user_head = getView().findViewById(R.id.user_head);
            //设置头像
            choose_head_img = getView().findViewById(R.id.choose_head_img);
            //常规用户扣减积分记录
            integral_set_ll = getView().findViewById(R.id.integral_set_ll);

            // 问询次数
            inquiry_times = getView().findViewById(R.id.inquiry_times);

            // 问询笔数
            inquiry_count = getView().findViewById(R.id.inquiry_count);

            // 问询金额
            inquiry_money = getView().findViewById(R.id.inquiry_money);

            // 授权码
            user_authorization_code = getView().findViewById(R.id.user_authorization_code);

            //用户头像
            user_head_portrait = getView().findViewById(R.id.user_head_portrait);

            //进行中的订单
            customer_integration_pending_payment = getView().findViewById(R.id.customer_integration_pending_payment);

            //已完成的订单
            customer_integration_paid = getView().findViewById(R.id.customer_integration_paid);
            //注册协议
            registration_greement = getView().findViewById(R.id.registration_greement);

            //修改密码
            change_password_btn = getView().findViewById(R.id.change_password_btn);
            //优惠券
            coupon_btn = getView().findViewById(R.id.coupon_btn);
            //注销
            cancel_account = getView().findViewById(R.id.cancel_account);
            //事件监听
            cancel_account.setOnClickListener(onClick);

            // Each view id here must also have a case in onClick to do anything. The header right
            // area, share, sale orders, points record and both order rows have none, so their
            // clicks reach default.
            top_fragment_right.setOnClickListener(onClick);
            about_us_btn.setOnClickListener(onClick);
            share_btn.setOnClickListener(onClick);
            sale_order_btn.setOnClickListener(onClick);
            user_head_portrait.setOnClickListener(onClick);
            exit_button.setOnClickListener(onClick);
            choose_head_img.setOnClickListener(onClick);
            integral_set_ll.setOnClickListener(onClick);
            customer_integration_pending_payment.setOnClickListener(onClick);
            customer_integration_paid.setOnClickListener(onClick);
            registration_greement.setOnClickListener(onClick);
            change_password_btn.setOnClickListener(onClick);
            // operateUtils is created just after the listeners. It is only used once an image
            // result comes back after the avatar dialog, so by then it already exists for
            // compressed.
            coupon_btn.setOnClickListener(onClick);
            //初始化
            operateUtils = new OperateUtils(getActivity());

            //提现
            withdrawal=getView().findViewById(R.id.withdrawal);
            withdrawal.setOnClickListener(onClick);

            //下级用户
            subordinate_users=getView().findViewById(R.id.subordinate_users);
            // After this wiring, an empty RequestParams is sent as a no-cache GET and the reply
            // goes to userHandler. Because this runs on every onActivityCreated, the profile is
            // fetched again whenever the view is rebuilt.
            subordinate_users.setOnClickListener(onClick);

            //获取用户信息
            RequestParams params = new RequestParams();
            // No parameters are sent.
            requst(getActivity(), "https://api.example/any/rest/user/getUser", userHandler, RequestWrap.RQGET_NOCACHE, params, "");

        }
    }


    /**
     * Only delegates to the superclass; nothing is refreshed on resume, so profile data comes
     * solely from the request made in onActivityCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shared teardown for both logout and account cancellation. It clears the stored account info,
     * cached avatar path and username, saved register name and password, and resets the show-check
     * flag. It then blanks the five profile fields and the authorization code. The views are used
     * without null checks, so onActivityCreated must have bound them first.
     */
    public void clearDate() {
        mySharePreferences.clearAccountInfo();
        mySharePreferences.setCachedAvatarPath("");
        mySharePreferences.setCachedUsername("");
        mySharePreferences.setRegisterName("");
        mySharePreferences.setRegistePass("");
        mySharePreferences.setShowCheck(false);
        user_login_name.setText("");
        user_phone.setText("");
        user_email.setText("");
        user_company_name.setText("");
        user_company_contacts.setText("");
        user_authorization_code.setText("");
        // Changing the label is what switches onClick's exit_button branch. That branch compares
        // against 退出登录, so after this the next tap opens LoginActivity directly without a
        // confirmation dialog.
        exit_button.setText("登录");
        //退出极光聊天用户状况登录
        JMessageClient.logout();
        //退出小视频用户状况登录
        UserModel user = UserModelManager.getInstance().getUserModel();
        // Push unbinding and unInitPush run only when a video user model exists and its userId is
        // non-empty; otherwise the chat logout above is the only sign-out performed here.
        if (user != null) {
            if (!TextUtils.isEmpty(user.userId)) {
                FxnzApplication.getInstance().unBindUserID(user.userId);
                FxnzApplication.getInstance().unInitPush();
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * One listener for all bound views, told apart by id. A new clickable view needs both a
     * setOnClickListener call in onActivityCreated and a matching case here.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.about_us_btn://关于我们
                    Intent about_us_intent = new Intent(getActivity(), AboutUsActivity.class);
                    startActivity(about_us_intent);
                    break;

                case R.id.exit_button:
                    // The branch is chosen from the button's own text. userHandler sets 退出登录 only
                    // when isLogin reports a logged-in user, so until a successful user reply
                    // arrives the layout's label decides, and any other text skips the dialog.
                    if (exit_button.getText().toString().trim().equals("退出登录")) {
                        DlgFactory dlgFactory = new DlgFactory();
                        DialogInfo info = new DialogInfo();
                        info.ctx = getActivity();
                        info.titleText = "提示";
                        info.rightText = "确定退出";
                        info.leftText = "取消";
                        info.contentText = "您确定退出吗？";
                        // Runs when the dialog's right button is confirmed. Local data is wiped
                        // first, then LoginActivity is opened with from=1, and finally the
                        // application is asked to exit its activities.
                        info.rightListener = new ClickEvent() {
                            @Override
                            public void click() {
                                clearDate();
                                Intent login_intent = new Intent(getActivity(), LoginActivity.class);
                                login_intent.putExtra("from", 1);
                                startActivity(login_intent);
                                FxnzApplication.getInstance().exitActivity();
                            }
                        };
                        dlgFactory.displayDlg(info);
                    } else {
                        // Not logged in: opens login directly with the same from=1 extra, with no
                        // dialog and without clearing any local data.
                        Intent login_intent = new Intent(getActivity(), LoginActivity.class);
                        login_intent.putExtra("from", 1);
                        startActivity(login_intent);
                    }

                    break;
                case R.id.choose_head_img:
                    chooseDialog();
                    break;

                case R.id.registration_greement://注册协议
                    Intent registration_intent = new Intent(getActivity(), RegistrationAgreementActivity.class);
                    startActivity(registration_intent);
                    break;
                case R.id.change_password_btn://修改密码
                    Intent change_intent = new Intent(getActivity(), ChangePasswordActivity.class);
                    startActivity(change_intent);
                    break;
                case R.id.cancel_account://注销账号
                    DlgFactory cancle_dlgDactory = new DlgFactory();
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.ctx = getActivity();
                    dialogInfo.titleText = "提示";
                    dialogInfo.rightText = "是";
                    dialogInfo.leftText = "否";
                    dialogInfo.contentText = "您是否注销此账号，如果进行注销操作，" +
                            "系统将无法登陆，该账号信息会全部清空。请谨慎操作！";
                    // Cancellation reuses clearDate exactly as logout does and opens the same
                    // login screen. It differs in using cancleAccountDlg instead of displayDlg and
                    // in finishing only the host activity instead of calling exitActivity.
                    dialogInfo.rightListener = new ClickEvent() {
                        @Override
                        public void click() {
                            clearDate();

                            Intent login_intent = new Intent(getActivity(), LoginActivity.class);
                            login_intent.putExtra("from", 1);
                            startActivity(login_intent);
                            getActivity().finish();
                        }
                    };
                    cancle_dlgDactory.cancleAccountDlg(dialogInfo);
                    break;
                case R.id.coupon_btn://优惠券
                    Intent coupon_intent = new Intent(getActivity(), CouponActivity.class);
                    startActivity(coupon_intent);
                    break;
                case R.id.withdrawal:   //提现
                    Intent intent = new Intent(getActivity(), WithdrawalActivity.class);
                    startActivity(intent);
                    break;
                case R.id.subordinate_users:   //下级用户
                    Intent subordinate_intent = new Intent(getActivity(), SubordinateUsersActivity.class);
                    startActivity(subordinate_intent);
                    break;
                case R.id.user_head_portrait: //用户点击头像跳走
                    Intent user_info_intent = new Intent(getActivity(), PersonalActivity.class);
                    // userInfo is filled only by a successful user reply, so a tap before that
                    // reply arrives passes null as the user extra.
                    user_info_intent.putExtra("user", userInfo);
                    startActivity(user_info_intent);
                    break;
                default:
                    break;
            }
        }
    };
    //本地图片
    private File file;
    //选择图片
    public static final int REQUEST_PHOTO = 3;
    //拍照
    public static final int REQUEST_CODE_TAKE_PICTURE = 2;
    //头像本地保存路径
    private String head_url;
    //图片压缩工具类
    private OperateUtils operateUtils;

    /**
     * Builds a bottom dialog with camera, gallery and close buttons, each of which dismisses it.
     * Camera and gallery start activities whose results come back to onActivityResult under
     * REQUEST_CODE_TAKE_PICTURE or REQUEST_PHOTO, whose distinct values let that method tell them
     * apart.
     */
    private void chooseDialog() {
        final Dialog addPhotoDialog = new Dialog(getActivity(), R.style.Dialog_FS);
        addPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() runs before the content view and window attributes are set; the size, gravity and
        // animation at the end of this method are applied to the already-showing window.
        addPhotoDialog.show();
        final View view = getActivity().getLayoutInflater().inflate(
                R.layout.select_photo_test, null);
        view.findViewById(R.id.takepht).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera path needs mounted external storage; it creates the media
                        // directory if missing and names the target by the current millisecond,
                        // e.g. 12345 gives 12345.jpg, so shots taken in different milliseconds
                        // never share a name.
                        if (SDCardHelper.isSDCardMounted()) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            String files_file = Environment.getExternalStorageDirectory() + "/GoodOrder/files/medias";
                            File files_dir = new File(files_file);
                            if (!files_dir.exists()) {
                                //创建多级目录
                                files_dir.mkdirs();
                            }
                            // The target is kept in the field because the camera returns no path;
                            // onActivityResult reads this field to find the photo.
                            file = new File(files_file + "/" + System.currentTimeMillis() + ".jpg");
                            // EXTRA_OUTPUT gets a FileProvider content URI for that file, and the
                            // camera writes the full-size image there rather than returning it in
                            // the result Intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(getActivity(), "com.welmeza.any.anyordergoods.fileprovider", file));
                            Uri.fromFile(file);
                            //这里的requestCode选择只要不在onActivityResult中不冲突就可以
                            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
                        } else {
                            Toast.makeText(getActivity(), "请插入sd卡", Toast.LENGTH_LONG).show();
                        }
                        // Dismissed in both branches, so the dialog also closes when the
                        // storage-missing toast is shown.
                        addPhotoDialog.dismiss();
                    }
                });
        view.findViewById(R.id.openglry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fromPhotoWall = new Intent(Intent.ACTION_PICK);
                        fromPhotoWall.setType("image/*");
                        startActivityForResult(fromPhotoWall, REQUEST_PHOTO);
                        addPhotoDialog.dismiss();
                    }
                });
        view.findViewById(R.id.close_select_pht).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addPhotoDialog.dismiss();
                    }
                });
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        addPhotoDialog.setContentView(view);
        // Touching outside the dialog cancels it, in addition to the close button.
        addPhotoDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = addPhotoDialog.getWindow().getAttributes();
        // Full screen width, height wrapped to content, and gravity pinned to the bottom of the
        // window.
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window window = addPhotoDialog.getWindow();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dlg);
    }

    //头像修改

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read. For the camera, the only test of success is whether the target
        // file exists. For the gallery, any failure, including a missing Intent or an empty
        // cursor, is thrown inside the try and only printed.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE:
                // 拍照操作
                if (SDCardHelper.isSDCardMounted()) {
                    // file is set only by the camera button, so a result reaching here without it
                    // is ignored.
                    if (file == null) {
                        return;
                    }
                    String absolutePath = file.getAbsolutePath();
                    if (absolutePath == null || absolutePath.equals("")) {
                        return;
                    }

                    // Compression runs only when the camera actually wrote the file; head_url then
                    // holds the saved copy's path, or null when SaveBitmap could not save it.
                    if (file.exists()) {
                        head_url = compressed(absolutePath);
                    }
                } else {
                    Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case REQUEST_PHOTO://相册
                try {
                    Uri uri = data.getData();
                    //得到选择图片的路径
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // The image's DATA column gives a file path that compressed can open directly;
                    // the first row is read after moveToFirst.
                    Cursor actualimagecursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actualimagecursor.getColumnIndex(proj[0]));
                    actualimagecursor.close();
                    // A null or empty path skips compression and leaves the current avatar
                    // unchanged.
                    if (!TextUtils.isEmpty(img_path)) {
                        head_url = compressed(img_path);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    //图片的显示&压缩
    private String compressed(String photoPath) {
        //将图片压缩
        Bitmap myBitmap = operateUtils.compressionFiller(photoPath, 480);
        // The compressed bitmap, made by calling compressionFiller with the path and 480, is shown
        // right away, before it is written to disk, so the preview appears even when saving fails.
        user_head.setImageBitmap(myBitmap);
        //将图片保存在本地
        String bitmapName = String.valueOf(System.currentTimeMillis());
        // The saved copy is named by the current millisecond, e.g. 12345 becomes
        // Constants.filePath plus 12345.jpg.
        return SaveBitmap(myBitmap, bitmapName);
    }


    //将图片以JPEG格式保存到本地，返回保存路径
    public String SaveBitmap(Bitmap bitmap, String name) {
        // Returns the absolute path of the written JPEG. It returns null when external storage is
        // not mounted or when opening the stream throws IOException.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dirs = new File(Constants.filePath);
            // 判断文件是否存在
            if (!dirs.exists()) {
                // 不存在则创建
                dirs.mkdirs();
            }
            // Directory and name are joined by plain concatenation, so Constants.filePath has to
            // end with a separator for the file to land inside the directory created above.
            File file = new File(Constants.filePath + name + ".jpg");
            try {
                FileOutputStream fout = new FileOutputStream(file);
                // Quality 90 on the 0 to 100 JPEG scale. The stream is flushed and closed only
                // when compress reports success, but the path is returned in either case.
                boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
                if (saved) {
                    fout.flush();
                    fout.close();
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //得到个人信息的接口
    private UserInfo userInfo;
    /**
     * What 4 carries the response body as a String
     * in msg.obj. What 2 shows the no-network message, and 1 and 3 both show the generic network
     * error.
     */
    private Handler userHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment is detached are dropped, since getActivity()
            // would then be null and getString would throw.
            if (!isAdded()) return;
            switch (msg.what) {
                case 4:
                    String result = (String) msg.obj;
                    CLog.i("tag", result);
                    // The profile is applied only when parsing succeeds, the status code is 2000
                    // and data is present; any other reply is ignored without a message.
                    RspUserInfo rspUserInfo = JsonParseTools.fromJsonObject(result, RspUserInfo.class);
                    if (rspUserInfo != null) {
                        if (rspUserInfo.getStatus().getStatus() == 2000) {
                            if (rspUserInfo.getData() != null) {
                                userInfo = rspUserInfo.getData();
                                user_login_name.setText(userInfo.getLoginName());
                                // An empty phone falls back to the login name, e.g. a phone of ""
                                // with login name user01 shows user01 in the phone field.
                                if(TextUtils.isEmpty(userInfo.getPhone())) {
                                    user_phone.setText(userInfo.getLoginName());
                                }else{
                                    user_phone.setText(userInfo.getPhone());
                                }
                                user_email.setText(userInfo.getEmail());
                                user_company_name.setText(userInfo.getBusEntName());
                                user_company_contacts.setText(userInfo.getContactName());
                                // The label, and with it exit_button's behaviour, is set only
                                // here, and it comes from isLogin rather than from the reply
                                // itself.
                                exit_button.setText(isLogin(getActivity()) ? "退出登录" : "登录");
                            }
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(getActivity(), getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };


    //询价统计信息
    private Handler mHandler = new Handler() {
        // Uses the same what codes as userHandler, but parses inquiry statistics instead of the
        // profile, and updates the three counters only on status 2000 with data present.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    String result = (String) msg.obj;
                    CLog.i("tag", result);
                    RspUserCenterResult rspUserCenterResult = JsonParseTools.fromJsonObject(result, RspUserCenterResult.class);
                    if (rspUserCenterResult != null) {
                        if (rspUserCenterResult.getStatus().getStatus() == 2000) {
                            RspUserInquiryCenter rspUserInquiryCenter = rspUserCenterResult.getData();
                            if (rspUserInquiryCenter != null) {
                                // Each counter gets a unit suffix: the buy order count gets 次, the
                                // trade order count gets 笔 and the trade amount gets 元, e.g. a buy
                                // order count of 5 shows 5次.
                                inquiry_times.setText(rspUserInquiryCenter.getBuyOrderCount() + "次");
                                inquiry_count.setText(rspUserInquiryCenter.getTradeOrderCount()+ "笔");
                                inquiry_money.setText(rspUserInquiryCenter.getTradeAmount() + "元");
                            }
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(getActivity(), getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(getActivity(), getString(R.string.net_err), Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };
}
