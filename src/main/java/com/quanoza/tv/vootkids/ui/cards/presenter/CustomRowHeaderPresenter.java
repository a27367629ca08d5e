/*
 * Draws the header of each Leanback list row: an icon, an uppercase label, a background tinted by
 * selection, and, for rows that allow filtering, a toggle between oldest-first and newest-first
 * sorting. onCreateViewHolder inflates the layout and caches the unselected alpha.
 * onBindViewHolder fills the header from the row's CustomRowHeaderItem and stores that item on the
 * background image. onSelectLevelChanged reads it back to blend alpha and pick tints. The sort
 * state lives in presenter fields, so all headers bound by one presenter share one toggle, and
 * each flip is sent over the injected event bus as a Position.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.data.responseModel.home.CustomRowHeaderItem;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.events.payload.Position;
import com.quanoza.tv.vootkids.util.DebugLog;
import com.quanoza.tv.vootkids.util.ImageLoader;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

/**
 * Custom Row Header Presenter to show row icon and title
 */
public class CustomRowHeaderPresenter extends RowHeaderPresenter {
    /**
     * The value sent on each toggle: 0 for oldest first, 1 for newest first.
     */
    private int sortOrder = 0;
    /**
     * The current toggle state. It starts as oldest first and flips on each checkbox click, shared
     * across rows.
     */
    private boolean isOldestFirst = true;

    /**
     * Stays 0 until onCreateViewHolder first runs, and is overwritten each time that method runs.
     */
    private float unselectedAlpha;

    /**
     * Set by the app component in the constructor; it must be set before any checkbox click emits
     * an event.
     */
    EventRelay eventBus;

    /**
     * Injection runs at construction, so the application instance and its component must already
     * exist.
     */
    CustomRowHeaderPresenter(){
        DroozerApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onBindViewHolder(final Presenter.ViewHolder viewHolder, Object item) {
        DebugLog.logMessage("HeaderDebug: onBindViewHolder");
        // The ListRow's getHeaderItem() must be a CustomRowHeaderItem. A null one returns early and leaves the
        // header view untouched.
        CustomRowHeaderItem customRowHeaderItem = (CustomRowHeaderItem) ((ListRow) item).getHeaderItem();
        if (customRowHeaderItem == null) return;
        View viewContainer = viewHolder.view;
        if (null != viewContainer) {
            ImageView titleIcon = viewContainer.findViewById(R.id.row_icon_img);
            ImageLoader.loadImage(titleIcon, customRowHeaderItem.getIconUrl(), null, false,
                    false, -1, -1, false);
            ImageView backgroundImg = viewContainer.findViewById(R.id.img_background);
            // Stored as a tag so that onSelectLevelChanged() can read the item back from the view alone.
            backgroundImg.setTag(customRowHeaderItem);
            DroozerTextView rowLabel = viewContainer.findViewById(R.id.row_label);
            // A null name leaves whatever text the recycled header last showed.
            if (customRowHeaderItem.getName() != null) {
                rowLabel.setText(customRowHeaderItem.getName().toUpperCase());
            }

            if (customRowHeaderItem.isFilterEnabled()) {
                viewContainer.findViewById(R.id.filter_container).setVisibility(View.VISIBLE);
                final ImageView checkbox = viewContainer.findViewById(R.id.checkbox_filter);
                final DroozerTextView checkboxText = viewContainer.findViewById(R.id.checkbox_filter_text);

                // Each bind replaces any earlier listener. Clicking while oldest first sets
                // sortOrder 1, the newest text and rotation 360; the next click restores 0, the
                // oldest text and rotation 180. The label text is set only on click, not on bind.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isOldestFirst) {
                            sortOrder = 0;
                            isOldestFirst = true;
                            checkboxText.setText(checkboxText.getContext().getResources().getString(R.string.oldest));
                            checkbox.setRotation(180);
                        } else {
                            sortOrder = 1;
                            isOldestFirst = false;
                            checkboxText.setText(checkboxText.getContext().getResources().getString(R.string.newest));
                            checkbox.setRotation(360);
                        }
                        // Emitted after the state flips, so subscribers receive the new order.
                        eventBus.emit(new Position(sortOrder));
                    }
                });

            } else {
                // Clearing the listener stops a recycled header from toggling the sort order for a
                // row that has no filter.
                viewContainer.findViewById(R.id.filter_container).setVisibility(View.GONE);
                viewContainer.findViewById(R.id.checkbox_filter).setOnClickListener(null);
            }
        }
    }

    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder vh) {
        // Alpha is unselectedAlpha plus getSelectLevel() times the rest. With unselectedAlpha 0.5 and getSelectLevel() 0.5
        // the header gets 0.75; getSelectLevel() 1 gives full opacity.
        vh.view.setAlpha(unselectedAlpha + vh.getSelectLevel()
                * (1.0f - unselectedAlpha));
        ImageView img = vh.view.findViewById(R.id.img_background);
        ImageView rowIcon = vh.view.findViewById(R.id.row_icon_img);
        CustomRowHeaderItem rowHeader = (CustomRowHeaderItem) img.getTag();
        // A header whose bind returned early never got a tag, so only its alpha changes.
        if (rowHeader == null) return;

        // At getSelectLevel() exactly 0 the icon is white on dark blue. Any other value gives a dark blue grey
        // icon and the item's own background.
        if (vh.getSelectLevel() == 0) {
            rowIcon.setColorFilter(
                    ContextCompat.getColor(img.getContext(), R.color.white));
            img.setColorFilter(
                    ContextCompat.getColor(img.getContext(), R.color.dark_blue));
        } else {
            rowIcon.setColorFilter(ContextCompat.getColor(img.getContext(), R.color.dark_blue_grey));
            // A colour string that is not blank wins over the resource value. Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (rowHeader.getSelectedBackgroundColor() != null && rowHeader.getSelectedBackgroundColor().trim().length() > 0)
                img.setColorFilter(
                        Color.parseColor(rowHeader.getSelectedBackgroundColor()));
            else if (rowHeader.getSelectedBackgroundResource() != null) {
                img.setColorFilter(
                        rowHeader.getSelectedBackgroundResource());
            }
        }
    }

    /**
     * Empty, so the tag and click listener stay on the view until the next bind replaces them.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Cached on each view-holder creation for the alpha blend in onSelectLevelChanged().
        unselectedAlpha = parent.getResources()
                .getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);

        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout params are not applied and
        // the row view sets the header's size.
        View view = inflater.inflate(R.layout.row_header_view, null);
        return new RowHeaderPresenter.ViewHolder(view);
    }
}
