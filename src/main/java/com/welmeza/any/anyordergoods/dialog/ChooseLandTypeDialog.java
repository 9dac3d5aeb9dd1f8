/*
 * Shows a centered modal list of land types and hands the tapped one back through the Choose
 * callback. The constructor only stores the context and the list. onCreate inflates the shared
 * choose layout, binds the list to a LandTypeAdapter and wires the item and close clicks, so none
 * of the views exist until the dialog has been created. show() resizes the window after the base
 * show has run.
 */
package com.welmeza.any.anyordergoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.been.BankBaseResult;
import com.welmeza.any.anyordergoods.dialog.adapter.LandTypeAdapter;
import com.welmeza.any.anyordergoods.tools.DensityUtil;

import java.util.List;

public class ChooseLandTypeDialog extends Dialog{

    private int type;
    private TextView dlg_title;
    private ImageView dl_close;
    private RecyclerView pop_recyclerview;

    private LandTypeAdapter landTypeAdapter;

    private Context mContext;
    private List<BankBaseResult.LandType> landTypes;
    private Choose choose;
    public ChooseLandTypeDialog(Context context , List<BankBaseResult.LandType> datas) {
        super(context, R.style.loading_dialog);
        mContext = context ;
        this.landTypes = datas ;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choose_layout);
        dl_close = findViewById(R.id.dl_close);
        dlg_title = findViewById(R.id.dlg_title);
        pop_recyclerview = findViewById(R.id.pop_recyclerview);
        // landTypes is read here at creation time, so the list has to be handed in through the
        // constructor before the dialog is first shown.
        landTypeAdapter = new LandTypeAdapter(R.layout.pop_item, landTypes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        pop_recyclerview.setLayoutManager(linearLayoutManager);
        pop_recyclerview.setAdapter(landTypeAdapter);
        landTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankBaseResult.LandType thisLandType = (BankBaseResult.LandType) adapter.getItem(position);

                // With no Choose set, a tap does nothing and the dialog stays open; only when a
                // callback is set does it receive the item and then close the dialog.
                if (null != choose){
                    choose.choose(thisLandType);
                    dismiss();
                }
            }
        });
        initListener();
    }

    /**
     * dlg_title is only looked up in onCreate, so this works only after the dialog has been
     * created, for example after show().
     */
    public void setContentTitle(String title){
        dlg_title.setText(title);
    }

    public void setChoose(Choose choose) {
        this.choose = choose;
    }

    @Override
    public void show() {
        // Attributes are changed after super.show(), so they override the size the style gives.
        // Width is 80% of the screen, e.g. 1080 px gives 864 px, and height wraps the list.
        super.show();
        WindowManager.LayoutParams layoutParams =   getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        /*设置屏幕初始化后的大小*/
        layoutParams.width = (int) (DensityUtil.getScreenWidth(mContext)*0.8);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding keeps the window's own padding from narrowing the 80% width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams) ;
    }

    private void initListener() {
        dl_close.setOnClickListener(onClick);

    }

    private void initData() {

    }
    /**
     * Only the close button is registered with this listener, so the default branch is not hit by
     * the views set up here.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case  R.id.dl_close :
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the tapped land type; the dialog dismisses itself right after this call returns.
     */
    public interface Choose{
        void choose(BankBaseResult.LandType thisLandType);
    }

}
