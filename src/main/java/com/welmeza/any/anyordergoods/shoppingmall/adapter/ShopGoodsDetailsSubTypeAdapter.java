/*
 * Renders one attribute's option values as tappable text chips with single selection, keeping the
 * checked state in each MapBean. A tap clears every bean's flag, sets the tapped one, redraws, and
 * then reports the bean's id through SubTypeInf. getCheckedId lets a caller read the current
 * choice later.
 */
package com.welmeza.any.anyordergoods.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.shoppingmall.bean.MapBean;

import java.util.List;

public class ShopGoodsDetailsSubTypeAdapter extends RecyclerView.Adapter<ShopGoodsDetailsSubTypeAdapter.VH> {
    private Context context;
    private List<MapBean> list;

    /**
     * Package-private, so instances are made inside this package, as the type adapter does for
     * each attribute row.
     */
    ShopGoodsDetailsSubTypeAdapter(Context context, List<MapBean> list, SubTypeInf subTypeInf) {
        this.context = context;
        this.list = list;
        this.subTypeInf = subTypeInf;
    }


    public interface SubTypeInf {
        void checkId(String id);
    }

    /**
     * Clears all flags before setting one, so at most one bean is checked; position must index the
     * list.
     */
    public void setChecked(int position) {
        for (MapBean bean : list) {
            bean.setCheck(false);
        }
        list.get(position).setCheck(true);
        notifyDataSetChanged();
    }

    private SubTypeInf subTypeInf;

    static class VH extends RecyclerView.ViewHolder {

        TextView text;

        VH(View v) {

            super(v);
            text = v.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.text.setText(list.get(position).getValue());
        // Both branches set background and text color, so recycled chips don't keep the previous
        // chip's look.
        if (list.get(position).isCheck()) {
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.green_stroke_bg1));
            holder.text.setTextColor(context.getResources().getColor(R.color.top_background));
        } else {
            holder.text.setBackground(context.getResources().getDrawable(R.drawable.gray_coners_shape));
            holder.text.setTextColor(context.getResources().getColor(R.color.text_color));

        }

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the callback, so a host calling getCheckedId inside
                // checkId already sees the new choice.
                setChecked(position);
                if (subTypeInf != null) {
                    subTypeInf.checkId(list.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the first checked bean's id, falling back to the first item when none is checked; an
     * empty list throws IndexOutOfBoundsException at list.get(0).
     */
    public String getCheckedId() {
        for (MapBean bean : list) {
            if (bean.isCheck()) {
                return bean.getId();
            }
        }
        return list.get(0).getId();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new VH(v);
    }
}
