/*
 * A RecyclerView holder base with three constructors. Only the one that takes a parent and a
 * layout id inflates the view and injects the bus and the network client, so holders built with
 * the other two leave both fields null. Subclasses bind their data in onBindData, and the other
 * hooks do nothing here.
 */
package com.quanoza.tv.vootkids.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.network.VootApiClient;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
    }

    EventRelay mRxBus;
    protected VootApiClient mRSNetworkManager;

    public abstract <T> void onBindData(T model, int position);

    public BaseViewHolder(ViewGroup parent, int resId) {
        // Inflates without attaching because RecyclerView adds the view itself, but the parent
        // still supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        DroozerApplication.getInstance().getAppComponent().inject(BaseViewHolder.this);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void seBackgroundColorAndDivider(int backgroundColorBar, int dividerVisible) {
    }

    public void unSubScribe() {
    }

    public void onDestroyViewHolder() {

    }

    public View getBaseView() {

        return this.itemView;
    }
}
