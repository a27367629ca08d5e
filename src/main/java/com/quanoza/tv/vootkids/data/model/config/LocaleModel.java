/*
 * Plain Java-serializable holder of four locale strings (user state, country, language, device),
 * with getters and setters and no checks of its own. No serialVersionUID is declared, so the
 * default one is computed from the class shape. Renaming or retyping a field therefore changes
 * which earlier serialized data can still be read back.
 */
package com.quanoza.tv.vootkids.data.model.config;

import java.io.Serializable;

public class LocaleModel implements Serializable {
    private String LocaleUserState;

    private String LocaleCountry;

    private String LocaleLanguage;

    private String LocaleDevice;

    public String getLocaleUserState() {
        return LocaleUserState;
    }

    public void setLocaleUserState(String LocaleUserState) {
        this.LocaleUserState = LocaleUserState;
    }

    public String getLocaleCountry() {
        return LocaleCountry;
    }

    public void setLocaleCountry(String LocaleCountry) {
        this.LocaleCountry = LocaleCountry;
    }

    public String getLocaleLanguage() {
        return LocaleLanguage;
    }

    public void setLocaleLanguage(String LocaleLanguage) {
        this.LocaleLanguage = LocaleLanguage;
    }

    public String getLocaleDevice() {
        return LocaleDevice;
    }

    public void setLocaleDevice(String LocaleDevice) {
        this.LocaleDevice = LocaleDevice;
    }

    @Override
    public String toString() {
        // Lists the four fields in a different order from their declaration. The label text is
        // fixed and does not name this class.
        return "ClassPojo [LocaleLanguage = " + LocaleLanguage + ", LocaleUserState = " + LocaleUserState + ", LocaleCountry = " + LocaleCountry + ", LocaleDevice = " + LocaleDevice + "]";
    }
}
