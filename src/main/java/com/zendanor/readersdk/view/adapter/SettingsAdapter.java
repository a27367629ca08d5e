/*
 * Shows a list of settings rows, each with a title and its current choice, and tracks one focused
 * row by index for stepwise navigation. moveSelection and canMove shift that focus up or down
 * within the list, and binding styles the focused row differently through ThemeManager while
 * focusEnabled is on. A click on a row's item view advances the focused option to its next choice,
 * wrapping around, then redraws that row and tells the OptionSelectedListener. setListener must be
 * called before any click, since onClick calls the listener directly.
 */
package com.zendanor.readersdk.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendanor.readersdk.R;
import com.zendanor.readersdk.theme.ThemeManager;
import com.zendanor.readersdk.model.SettingsOption;

import java.util.ArrayList;
import java.util.List;

public class  SettingsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Index of the focused row, starting at the first; moveSelection changes it only while the
     * result stays inside the list.
     */
    private int selectedIndex = 0;
    /**
     * When false no row is drawn as focused, so every row gets the plain style and a visible
     * divider.
     */
    private boolean focusEnabled = true;
    private OptionSelectedListener listener;
    private List<SettingsOption> options;
    private Context context;

    public SettingsAdapter(Context context, ArrayList<SettingsOption> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Calculate next selected index for a Single Option Settings
     * Multiple choice supported
     */
    private int nextChoiceIndex(SettingsOption option, int selectedIndex) {
        // Wraps to the first choice after the last: with three choices, index 2 gives 0 and index
        // 0 gives 1.
        if (option.getOptionChoices().size()-1 == selectedIndex){
            return 0;
        }
        return selectedIndex+1;
    }


    private void updateUnderline(SettingsViewHolder holder, int position) {

        // The focused row's divider is made invisible, keeping its space, while other rows show it
        // with the themed background.
        if (position == selectedIndex && focusEnabled || getItemCount() == 0) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            ThemeManager.getInstance(context).applyBackground(context,holder.divider,"ReaderOption","settings_item_underline_view_background");
        }
    }

    private void updateTextStyle(SettingsViewHolder holder, int position) {

        if (position == selectedIndex && focusEnabled) {
            ThemeManager.getInstance(context).applyTextStyle(context,holder.title,"ReaderOption","settings_item_text_on_focus");
            ThemeManager.getInstance(context).applyTextStyle(context,holder.status,"ReaderOption","status_text_on_focus");
            ThemeManager.getInstance(context).applyBackground(context,holder.item,"ReaderOption","setting_item_background_on_focus");
        } else {
            ThemeManager.getInstance(context).applyTextStyle(context,holder.title,"ReaderOption","settings_item_text");
            ThemeManager.getInstance(context).applyTextStyle(context,holder.status,"ReaderOption","statusTextSize");
            // Clearing the background matters because a recycled holder may still carry the focus
            // background from another row.
            holder.item.setBackground(null);
        }
    }

    public SettingsViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, leaving the RecyclerView to attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reader_option_setting_single_item, parent, false);
        return new SettingsViewHolder(view);
    }

    public void setListener(OptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Update Settings Option View
     */
    public void bindHolder(SettingsViewHolder holder, int position) {
        SettingsOption option = options.get(position);
        holder.title.setText(option.getOptionTitle());
        // The status shows the text of the option's currently selected choice, found through the
        // option's own selected index.
        holder.status.setText(option.getOptionChoices().get(option.getSelectedIndex()));

        updateTextStyle(holder, position);
        updateUnderline(holder, position);
        // Every row routes clicks to the adapter; onClick acts on the focused row, not on the row
        // that was clicked.
        holder.item.setOnClickListener(this);
    }

    /**
     * isUpdate true moves focus up (index down) and false moves it down; at either end nothing
     * changes and no redraw or scroll happens. The whole list is redrawn because both the old and
     * the new focused rows change style.
     */
    public void moveSelection(boolean isUpdate, RecyclerView recyclerView) {
        if (isUpdate && selectedIndex > 0) {
            selectedIndex--;
        } else if (!isUpdate && selectedIndex < options.size() - 1) {
            selectedIndex++;
        } else {
            return;
        }
        notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(selectedIndex);
    }

    /**
     * Repeats the bounds checks of moveSelection, so it tells whether that call would move the
     * focus.
     */
    public boolean canMove(boolean isUpdate) {
        if (isUpdate && selectedIndex > 0 || !isUpdate && selectedIndex < options.size() - 1)
            return true;
        else
            return false;
    }

    public void setFocusEnabled(boolean focusEnabled) {
        // Redraws all rows since the focused row's style depends on this flag.
        this.focusEnabled = focusEnabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SettingsViewHolder)holder, position);
    }

    @Override
    public void onClick(View view) {
        // The id check limits the action to the row item view that bindHolder attached this
        // listener to.
        if (view.getId() == R.id.ll_option_item) {
            SettingsOption option = options.get(selectedIndex);
            option.setSelectedIndex(nextChoiceIndex(option,option.getSelectedIndex()));
            // Only the focused option's choice changed, so only its row is redrawn.
            notifyItemChanged(selectedIndex);

            listener.onOptionSelected(option);
        }
    }

    public interface OptionSelectedListener {
        void onOptionSelected(SettingsOption option);
    }

    /**
     * Caches one row's title, status, clickable item and divider views.
     */
    public class SettingsViewHolder extends RecyclerView.ViewHolder {

        TextView title,status;
        View divider;
        LinearLayout item;

        public SettingsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_option_title);
            status = itemView.findViewById(R.id.tv_option_status);
            item = itemView.findViewById(R.id.ll_option_item);
            divider = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Delegates to inflateHolder; viewType is not used since every row shares one layout.
     */
    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
