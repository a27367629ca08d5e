package com.quanoza.tv.vootkids.base;

import android.content.Context;

public class BaseAdapter extends androidx.leanback.widget.b_2 {

	private Context mContext = null;

	public BaseAdapter(Context context) {
		mContext = context;
	}

}
