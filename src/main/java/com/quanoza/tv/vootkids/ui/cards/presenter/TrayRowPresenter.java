/*
 * Presents each tray as a Leanback list row with rounded child corners and
 * CustomRowHeaderPresenter headers, and with shadows and z-order turned off. On each bind it reads
 * the tray id from the row's adapter, hides the header for the listed tray ids and shows it for
 * every other row. Two trays also restore a selection. For profile_buddy, the position stored on
 * ProfileBuddyItem is posted so it runs later. For skill, the adapter's selected item is set at
 * once.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.quanoza.tv.vootkids.base.BaseMediaListingAdapter;
import com.quanoza.tv.vootkids.ui.profile.createprofile.profilebuddy.ProfileBuddyItem;

/**
 * A Presenter for each tray row. This is where the row header is hidden for specific
 * trays.
 */
public class TrayRowPresenter extends ListRowPresenter {


    /**
     * focusZoomFactor and useFocusDimmer go straight to ListRowPresenter.
     */
    public TrayRowPresenter(int focusZoomFactor, boolean useFocusDimmer) {
        super(focusZoomFactor, useFocusDimmer);
        setShadowEnabled(false);
        enableChildRoundedCorners(true);
        // One header presenter per row presenter, so the sort toggle state in
        // CustomRowHeaderPresenter is shared by every row this presenter binds.
        setHeaderPresenter(new CustomRowHeaderPresenter());
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        // The Leanback row and header binding runs before the header visibility is changed below.
        super.onBindRowViewHolder(vh, item);
        // Rows must be ListRows whose getAdapter() is a BaseMediaListingAdapter; anything else throws
        // ClassCastException.
        ListRow row = (ListRow) item;

        // Only the first matching id applies. Ids are compared with equals, so case matters,
        // unlike the ignore-case tray types in CardPresenterSelector.
        if ("home_header".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            // force gone
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("mastHeadTray".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("profile".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            // force gone
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("search_header".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            // force gone
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("mediaDetail".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            // force gone
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("profile_buddy".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            // force gone
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);

            // The cast holds because this class extends ListRowPresenter, whose row holders are
            // ListRowPresenter.ViewHolder.
            ListRowPresenter.ViewHolder rowHolder = (ListRowPresenter.ViewHolder) vh;
            // A Handler created without a looper uses the calling thread's looper. Posting delays
            // the selection until the current message, including this bind, has finished.
            Handler handler = new Handler();
            handler.post(() -> {
                // Stuff that updates the UI
                rowHolder.getGridView().setSelectedPosition(ProfileBuddyItem.getSelectedPosition());

            });
        } else if ("profile_favourites".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            // force gone
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("skill".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            // Here the selection is set at once, unlike the posted update for profile_buddy.
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
            ((ListRowPresenter.ViewHolder) vh).getGridView().setSelectedPosition(((BaseMediaListingAdapter) row.getAdapter()).getSelectedItem());
        } else if ("search_header".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            //force hide the row
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("rewards_skill_tray".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            //force hide the row
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else if ("upNextTray".equals(((BaseMediaListingAdapter) row.getAdapter()).getTrayId())) {
            //force hide the row
            vh.getHeaderViewHolder().view.setVisibility(View.GONE);
        } else {
            // The header is shown again explicitly, because a recycled row view may still be
            // hidden from an earlier tray.
            vh.getHeaderViewHolder().view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isUsingDefaultShadow() {
        // Returning false here, together with setShadowEnabled(false) in the constructor, turns
        // off the default row shadow.
        return false;
    }


    @Override
    public boolean isUsingZOrder(Context context) {
        // Returns false on every device, since the Context argument is not used.
        return false;
    }
}
