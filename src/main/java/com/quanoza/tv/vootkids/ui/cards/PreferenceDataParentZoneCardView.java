/*
 * Card that shows a title and subtitle from a PreferanceText and can toggle a duration row. The
 * constructor inflates and binds the layout, so the bound views exist before any setData call. The
 * UI is filled only through the two-argument setData overload.
 */
package com.quanoza.tv.vootkids.ui.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseCard;
import com.quanoza.tv.vootkids.base.BaseItem;
import com.quanoza.tv.vootkids.data.model.PreferanceText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class PreferenceDataParentZoneCardView extends BaseCard {

    @BindView(R.id.duration_linearLayout)
    protected LinearLayout mDurationLL;
    @BindView(R.id.title)
    protected DroozerTextView mTilte;
    @BindView(R.id.subTitle)
    protected DroozerTextView mSubTilte;

    public PreferenceDataParentZoneCardView(Context context) {
        super(context);
        // init must run after super so getContext() returns the context passed to the constructor.
        init(context);
    }

    @Override
    public void setData(BaseItem data) {}

    @Override
    protected void init(Context context) {
        // Inflating with this as the root attaches the layout to the card, and bind() then fills
        // the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this,LayoutInflater.from(getContext()).inflate(R.layout.card_preference_data_parent_zoon, this));
    }

    /**
     * data must be non-null because both getters are called on it without a check.
     */
    public void setData(PreferanceText data, boolean showDurationLayout){
        setDurationLayoutVisibility(showDurationLayout);
        mTilte.setText(data.getmTitle());
        mSubTilte.setText(data.getmSubtitle());
    }

    private void setDurationLayoutVisibility(boolean showDurationLayout) {
        if(showDurationLayout){
            mDurationLL.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the duration row's space, so the title and subtitle
            // do not shift when it is hidden.
            mDurationLL.setVisibility(INVISIBLE);
        }

    }
}
