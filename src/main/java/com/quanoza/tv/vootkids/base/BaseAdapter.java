/*
 * Leanback ArrayObjectAdapter subclass whose only addition is keeping the Context given to its
 * constructor.
 */
package com.quanoza.tv.vootkids.base;

import android.content.Context;

public class BaseAdapter extends androidx.leanback.widget.ArrayObjectAdapter {

	private Context mContext = null;

	public BaseAdapter(Context context) {
		mContext = context;
	}

}
