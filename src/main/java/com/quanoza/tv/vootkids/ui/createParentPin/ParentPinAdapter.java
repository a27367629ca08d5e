package com.quanoza.tv.vootkids.ui.createParentPin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.base.BaseRecyClerViewAdapter;
import com.quanoza.tv.vootkids.events.EventRelay;

import java.util.ArrayList;

/**
 * Custom adapter for draw pin's grid.
 *
 * @see CreateParentPinFragment
 * @see BaseRecyClerViewAdapter
 * @see ParentPinViewHolder
 */
public class ParentPinAdapter extends BaseRecyClerViewAdapter<ParentPinViewHolder> {

    /**
     * Parameterized constructor.
     *
     * @param profiles          sends list of items.
     * @param userPinNumbers    sends array of pin numbers
     * @param context           sends current context
     * @param eventRelayChannel event emitter.
     */
    public ParentPinAdapter(ArrayList<BaseItem> profiles, ArrayList<String> userPinNumbers, Context context, EventRelay eventRelayChannel) {
        // The profiles list goes to the base class, but the item count and the text each box shows
        // come only from userPinNumbers.
        super(profiles);
        this.pinNumbers = userPinNumbers;
        this.listener = eventRelayChannel;
    }

    private EventRelay listener;

    private ArrayList<String> pinNumbers;

    @Override
    public void onBindViewHolder(ParentPinViewHolder parentPinViewHolder, int position) {
        // The position must be below pinNumbers.size(); each box shows the string at its position.
        parentPinViewHolder.onBindData(pinNumbers.get(position), position);
    }

    @Override
    public ParentPinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.pin_creation_view_item, parent, false);
        // Every holder gets the same relay, so one subscriber receives clicks from every box.
        return new ParentPinViewHolder(parent.getContext(), itemView, listener);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids stay meaningful only while the order of
        // pinNumbers is fixed.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count follows pinNumbers, not the list passed to super; a null pinNumbers throws
        // here.
        return pinNumbers.size();
    }
}
