package com.quanoza.tv.vootkids.ui.createParentPin;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseViewHolder;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.payload.StringEvent;
import com.quanoza.tv.vootkids.util.SoundPlayer;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

/**
 * Defines method to handle listener for the custom draw pin grid.
 *
 * @see CreateParentPinFragment
 * @see BaseViewHolder
 * @see ParentPinAdapter
 */
public class ParentPinViewHolder extends BaseViewHolder {

    /**
     * Parameterized constructor
     *
     * @param context     sends current context
     * @param itemView    sends the item view.
     * @param emitChannel event emitter.
     */
    ParentPinViewHolder(Context context, View itemView, EventRelay emitChannel) {
        super(context, itemView);
        // The relay is shared with every other box created by the adapter; a null relay makes
        // onPinBoxClick throw.
        this.listener = emitChannel;

        // Binding happens in the constructor, so mPinLayout and mPinNumber are set before
        // onBindData or any focus callback runs.
        bindViews(itemView);
    }

    @BindView(R.id.pin_layout)
    LinearLayout mPinLayout;

    @BindView(R.id.pin_number)
    DroozerTextView mPinNumber;

    private EventRelay listener;

    private void bindViews(View parentPinView) {
        ButterKnife.bind(this, parentPinView);
    }

    /**
     * Method to update focus state.
     *
     * @param v     sends current view
     * @param hasFocus  boolean value true or false.
     */
    private void updateFocusState(View v, boolean hasFocus) {
        // A focused box grows by 10 percent (scale 1.1), and an unfocused box returns to 1.0.
        float scale = hasFocus ? 1.1f : 1.0f;

        if (hasFocus) {
            mPinLayout.setBackground(v.getResources().getDrawable(R.drawable.pin_creation_card_shape));
            mPinNumber.setTextColor(v.getResources().getColor(R.color.dark_blue_grey));
        } else {
            mPinLayout.setBackground(v.getResources().getDrawable(R.drawable.shape_button_background));
            mPinNumber.setTextColor(v.getResources().getColor(com.zendanor.readersdk.R.color.white));
        }

        // The 100 ms animation starts from the current scale, so a quick focus change reverses
        // smoothly.
        v.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
    }

    @Override
    public <T> void onBindData(T data, int pos) {
        // The box shows data.toString(), so data must not be null.
        mPinNumber.setText(data.toString());
        // Only position 0 requests focus, which gives the first box initial focus; rebinding
        // position 0 pulls focus back to it.
        if (pos == 0)
            getBaseView().requestFocus();
    }

    @OnClick(R.id.pin_layout)
    void onPinBoxClick() {
        SoundPlayer.playSound(2);

        StringEvent stringEvent = new StringEvent();
        // The event carries the text the box currently shows, which is the string set in
        // onBindData.
        stringEvent.setValue(mPinNumber.getText().toString());

        listener.emit(stringEvent);
    }

    @OnFocusChange(R.id.pin_layout)
    void onPinBoxFocusChange(View v, boolean hasFocus) {
        updateFocusState(v, hasFocus);
    }
}
