/*
 * Renders electricity recharge records as an expandable list, where each group entry is a title
 * string over a list of RecordDetail children. mIndexMap, from the base adapter, maps a flat list
 * position to a group index and, for child rows, a child index. View type 0 builds a clickable
 * title row and any other type builds a record row. Tapping a title or calling switchExpand flips
 * that group's expand flag, and the list is then redrawn in full.
 */
package com.welmeza.any.anyordergoods.convenience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nongzi.hyzd.com.fxnz.base.DateTools;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.convenience.bean.RecordDetail;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.expand.ExpandGroupItemEntity;
import com.welmeza.any.anyordergoods.myview.recyclerexpand.expand.RecyclerExpandBaseAdapter;

public class RechargeRecordAdapter extends RecyclerExpandBaseAdapter<String, RecordDetail, RecyclerView.ViewHolder> {

    public RechargeRecordAdapter() {
        super();
    }

    public void switchExpand(int position) {
        // The position must be one held in mIndexMap. Passing a child row's position toggles the
        // group that contains it.
        int groupPosition = mIndexMap.get(position).getGroupIndex();
        ExpandGroupItemEntity<String, RecordDetail> expandEntity = mDataList.get(groupPosition);
        expandEntity.setExpand(!expandEntity.isExpand());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 为组标题
        if (viewType == 0) {
            TitleItemHolder holder = new TitleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_title, parent, false));
            //处理点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 展开/收缩
                    ExpandGroupItemEntity expandEntity = (ExpandGroupItemEntity) v.getTag();
                    expandEntity.setExpand(!expandEntity.isExpand());
                    // A whole-list refresh is needed because expanding or collapsing changes how
                    // many rows sit below the title.
                    notifyDataSetChanged();
                }
            });

            return holder;
        } else {
            return new SubItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the base adapter's pinned holder to be a TitleItemHolder; any other
        // type throws ClassCastException.
        return (TitleItemHolder) super.onCreatePinnedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            int groupPosition = mIndexMap.get(position).getGroupIndex();//用以获取当前组的Bean

            //子类的holder自行强转即可，通过ItemType判断
            TitleItemHolder tHolder = (TitleItemHolder) holder;
            // Keeps the group on the view so the click listener attached in onCreateViewHolder can
            // reach it without a position lookup.
            tHolder.itemView.setTag(mDataList.get(groupPosition));//保存当前组的Bean
            tHolder.title.setText(mDataList.get(groupPosition).getParent());
        } else {
            SubItemHolder sHolder = (SubItemHolder) holder;
            int groupPosition = mIndexMap.get(position).getGroupIndex();
            int childPosition = mIndexMap.get(position).getChildIndex();
            // Group and child index come from the same mIndexMap entry, so the row reads from its
            // own group's child list.
            RecordDetail detail = mDataList.get(groupPosition).getChildList().get(childPosition);
            sHolder.itemView.setTag(detail);//保存当前项的数据Bean
            // Card number, area name and type text are joined with two spaces after a detail
            // label.
            sHolder.tv.setText(("详情：" + detail.getCardNum() + "  " + detail.getAreaName() + "  " + detail.getTypeStr()));
            sHolder.recharge_type.setText(detail.getRechargeTypeStr() );
            // Set on every bind so a reused holder never keeps the remark of an earlier record.
            sHolder.remarks.setText("备注："+detail.getRemark() );
            // The creation time is formatted with a year-month-day hour:minute pattern.
            sHolder.time.setText(DateTools.getStrTime(detail.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
            // The amount is shown as the detail returns it, with a yuan sign in front.
            sHolder.money.setText("￥" + detail.getOrderAmount());
            sHolder.state.setText(detail.getOrderStateStr());
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindPinnedViewHolder(holder, position);
        // 此holder为TitleItemHolder
        TitleItemHolder tHolder = (TitleItemHolder) holder;
    }

    static class TitleItemHolder extends RecyclerView.ViewHolder {
        TextView title;

        TitleItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    static class SubItemHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView login_name;
        TextView time;
        TextView money;
        TextView state;
        TextView recharge_type;
        TextView remarks;
        SubItemHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            login_name = itemView.findViewById(R.id.login_name);
            time = itemView.findViewById(R.id.time);
            money = itemView.findViewById(R.id.money);
            state = itemView.findViewById(R.id.state);
            recharge_type = itemView.findViewById(R.id.recharge_type);
            remarks = itemView.findViewById(R.id.remarks);
        }
    }
}
