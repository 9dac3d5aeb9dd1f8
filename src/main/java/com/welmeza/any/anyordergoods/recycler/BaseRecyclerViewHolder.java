/*
 * Wraps an item view in a RecyclerView.ViewHolder, adding no state or behaviour.
 */
package com.welmeza.any.anyordergoods.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
	public BaseRecyclerViewHolder(View itemView) {
		super(itemView);
	}

}
