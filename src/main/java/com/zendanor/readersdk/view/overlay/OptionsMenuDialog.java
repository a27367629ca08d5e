/*
 * Builds on/off settings rows from the Book it is given and writes the user's choices back to it.
 * onCreate creates the auto-page-turn row and, when the book reports narration, a narration row,
 * each with off at index 0 and on at index 1, starting at the book's current state. The adapter
 * calls onOptionSelected when a row's choice changes; that sets the matching flag on the book,
 * then calls each OnSettingsChangeListener held by the EPUBManager singleton. Dismissal is
 * reported through the ReaderSettingsListener.
 */
package com.zendanor.readersdk.view.overlay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendanor.readersdk.R;
import com.zendanor.readersdk.controller.EPUBManager;
import com.zendanor.readersdk.controller.OnSettingsChangeListener;
import com.zendanor.readersdk.controller.ReaderSettingsListener;
import com.zendanor.readersdk.model.Analytics;
import com.zendanor.readersdk.model.Book;
import com.zendanor.readersdk.model.SettingsOption;
import com.zendanor.readersdk.model.UserDetail;
import com.zendanor.readersdk.view.adapter.SettingsAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reader options: auto page turn, and narration when the book has it. Up and down move the focused
 * row, OK cycles its choice; each change goes to the settings listeners. Closing it tells the host
 * the settings dialogs are gone.
 */
public class OptionsMenuDialog extends Dialog implements SettingsAdapter.OptionSelectedListener {

    private Book book;
    private final ReaderSettingsListener settingsListener;
    private RecyclerView optionsList;
    private SettingsAdapter adapter;
    private SettingsOption autoPageTurnOption;
    private SettingsOption narrationOption;

    public OptionsMenuDialog(Context context, Book book, Analytics analytics, UserDetail userDetail,
                             ReaderSettingsListener settingsListener) {
        super(context, R.style.dialog_theme);
        this.book = book;
        this.settingsListener = settingsListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reader_options_menu);
        optionsList = findViewById(R.id.rv_options);
        optionsList.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<SettingsOption> options = new ArrayList<>();
        String off = getContext().getString(R.string.off);
        String on = getContext().getString(R.string.on);
        autoPageTurnOption = new SettingsOption(getContext().getString(R.string.auto_page_turn),
                Arrays.asList(off, on), book.isAutoPageFlipOn() ? 1 : 0);
        options.add(autoPageTurnOption);
        // Without narration, narrationOption stays null, so only the auto page turn row can match
        // in onOptionSelected.
        if (book.isNarrationAvailable()) {
            narrationOption = new SettingsOption(getContext().getString(R.string.narration),
                    Arrays.asList(off, on), book.isNarrationOn() ? 1 : 0);
            options.add(narrationOption);
        }
        adapter = new SettingsAdapter(getContext(), options);
        adapter.setListener(this);
        optionsList.setAdapter(adapter);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return onDialogKey(keyCode, event);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (settingsListener != null) {
                    settingsListener.onDismissSettingsDialogs();
                }
            }
        });
    }

    private boolean onDialogKey(int keyCode, KeyEvent event) {
        // Only key-down events act, so a single press moves or cycles once; other actions return
        // false and keep the dialog's default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Both keys are consumed here; the boolean is true for up and false for down.
                adapter.moveSelection(keyCode == KeyEvent.KEYCODE_DPAD_UP, optionsList);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // The adapter acts on its focused row whichever row view is clicked.
                if (optionsList.getChildCount() > 0) {
                    adapter.onClick(optionsList.getChildAt(0));
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onOptionSelected(SettingsOption option) {
        // Relies on the order used in onCreate: index 1 means on, any other index means off.
        boolean on = option.getSelectedIndex() == 1;
        // Compared by identity with the rows made in onCreate; an option that is neither leaves
        // the book and the listeners untouched.
        if (option == autoPageTurnOption) {
            book.setAutoPageFlipOn(on);
            // The book is changed before the loop, so each listener reads the new state from the
            // Book it receives.
            for (OnSettingsChangeListener listener : EPUBManager.getEPUBManager().getOnSettingsChangeListener()) {
                listener.onAutoPageTurnChange(book);
            }
        } else if (option == narrationOption) {
            book.setNarrationOn(on);
            for (OnSettingsChangeListener listener : EPUBManager.getEPUBManager().getOnSettingsChangeListener()) {
                listener.onNarrationStateChange(book);
            }
        }
    }

    /**
     * Later selections and setFavourite act on the new book, while rows already built keep the
     * states read in onCreate.
     */
    public void setBook(Book book) {
        this.book = book;
    }

    public void setFavourite(boolean favourite) {
        book.setFavorite(favourite);
    }
}
