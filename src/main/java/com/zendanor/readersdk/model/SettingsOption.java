/*
 * Keeps an option's title and choice list fixed, while the selected index, the only field with a
 * setter, can change.
 */
package com.zendanor.readersdk.model;

import java.util.List;

/**
 * One row of the reader's options menu: a title and the choices it cycles through.
 */
public class SettingsOption {

    private String optionTitle;
    private List<String> optionChoices;
    /**
     * Neither the constructor nor the setter checks this against the size of optionChoices.
     */
    private int selectedIndex;

    public SettingsOption(String optionTitle, List<String> optionChoices, int selectedIndex) {
        this.optionTitle = optionTitle;
        // Stores the caller's list itself, so later changes to that list show here.
        this.optionChoices = optionChoices;
        this.selectedIndex = selectedIndex;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public List<String> getOptionChoices() {
        return optionChoices;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
