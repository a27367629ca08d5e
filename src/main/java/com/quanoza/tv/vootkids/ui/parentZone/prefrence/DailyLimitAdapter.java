/*
 * Displays one row per entry of screenTimeLabels, with row 0 inflated from a header layout. Each
 * row's button is highlighted when its text equals the label derived from the initial limit at
 * construction. Clicking a row maps its label to the minutes value at the same index and publishes
 * that value on the event relay under "daily_limit_set_data". The selected label is fixed at
 * construction, so a click publishes a value but does not move the highlight.
 */
package com.quanoza.tv.vootkids.ui.parentZone.prefrence;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.events.EventLogger;
import com.quanoza.tv.vootkids.events.EventRelay;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.util.config.AppConstants;

import java.util.Arrays;

/**
 * An Object Class which provide the data to the preference screen for set the time limit .
 */
public class DailyLimitAdapter extends RecyclerView.Adapter<DailyLimitAdapter.DailyLimitViewHolder> {
    /**
     * labels and values are parallel arrays: labels[i] names the limit values[i], and both lookups
     * below rely on that alignment.
     */
    private final String[] labels = AppConstants.screenTimeLabels;
    private final Float[] values = AppConstants.screenTimeMinutes;
    private final EventRelay rxBus;
    /**
     * Chosen once in the constructor. Every bind compares row text against this label.
     */
    private final String selectedLabel;
    private final float initialLimit;

    @Override
    public void onBindViewHolder(DailyLimitViewHolder holder, int position) {
        // The row at position 0 is the header, yet it still reads labels[0], so the header shows
        // the first label.
        String text = labels[position];
        holder.title.setText(text);
        // Runs on every bind, including recycled holders, so a reused row loses a highlight left
        // over from another position.
        holder.highlightSelected(holder.title);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 = header row, 1 = content row
        return isHeaderPosition(position) ? 0 : 1;
    }

    /**
     * Both layouts must contain text_hour, because the holder binds that id regardless of view
     * type.
     */
    @Override
    public DailyLimitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_text_view_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_text_view, parent, false);
        }
        return new DailyLimitViewHolder(view);
    }

    public DailyLimitAdapter(EventRelay rxBus, float initialLimit) {
        this.rxBus = rxBus;
        this.initialLimit = initialLimit;

        // The float is boxed to Float, and indexOf matches with Float.equals, so only an exact
        // value finds its label. For example, if 45.0f is not in values, indexOf returns -1 and
        // the label falls back to labels[0], the header row's text.
        int valueIndex = Arrays.asList(values).indexOf(initialLimit);
        this.selectedLabel = valueIndex >= 0 ? labels[valueIndex] : labels[0];
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public class DailyLimitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        @BindView(R.id.text_hour)
        public DroozerButton title;

        @BindDrawable(R.drawable.back_button_background)
        protected Drawable mSelectDrawable;

        /**
         * Captured at construction, before any highlight is applied, so highlightSelected can
         * restore a row to its original look.
         */
        private final Drawable defaultBackground;
        private final ColorStateList defaultTint;
        private final ColorStateList defaultTextColors;

        public DailyLimitViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = title.getBackground();
            defaultTint = title.getBackgroundTintList();
            defaultTextColors = title.getTextColors();
            title.setOnClickListener(this);
            title.setOnFocusChangeListener(this);
        }

        private void highlightSelected(View view) {
            if (view instanceof DroozerButton) {
                DroozerButton tv = (DroozerButton) view;
                String text = tv.getText().toString();
                // Selection is decided by display text, not position. Two rows sharing the same
                // label would both be highlighted.
                if (text.equals(selectedLabel)) {
                    view.setBackgroundDrawable(mSelectDrawable);
                    view.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                    tv.setTextColor(Color.BLACK);
                } else {
                    view.setBackgroundDrawable(defaultBackground);
                    view.setBackgroundTintList(defaultTint);
                    tv.setTextColor(defaultTextColors);
                }
            }
        }

        @Override
        public void onClick(View v) {
            DroozerButton tv = (DroozerButton) v;
            String selectedLabel = tv.getText().toString();
            // The default of 60 is published if the clicked text matches no label.
            Float selectedValue = (float) 60;
            if (Arrays.asList(labels).contains(selectedLabel)) {
                // The index found in labels selects the matching entry in the parallel values
                // array.
                int selectedIndex = Arrays.asList(labels).indexOf(selectedLabel);
                selectedValue = values[selectedIndex];
            }

            // Publishes on every click, including a click on the already selected row.
            EventLogger.INSTANCE.logEventWithValue(rxBus, "daily_limit_set_data", selectedValue);
        }

        /**
         * Implemented but empty, so focus changes on a row have no effect.
         */
        @Override
        public void onFocusChange(View view, boolean b) {
        }
    }
}
