/*
 * Holds five message template strings from config, one for each of the keys verifyAccount,
 * resetPassword, welcomeMessage, updateMobile and resetPin. It implements Serializable directly
 * rather than extending BaseModel, and its getters and setters pass the values through unchanged.
 */
package com.quanoza.tv.vootkids.data.responseModel.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmsTemplates implements Serializable {

    /**
     * Each field is null until Gson finds its key or a setter runs. No getter supplies a default,
     * so callers must handle a missing template.
     */
    @SerializedName("verifyAccount")
  @Expose
    private String verifyAccount;

    @SerializedName("resetPassword")
    @Expose
    private String resetPassword;

    @SerializedName("welcomeMessage")
    @Expose
    private String welcomeMessage;

    @SerializedName("updateMobile")
    @Expose
    private String updateMobile;

    @SerializedName("resetPin")
    @Expose
    private String resetPin;

    public String getResetPassword() {
        return resetPassword;
    }

    public String getResetPin() {
        return resetPin;
    }

    public String getUpdateMobile() {
        return updateMobile;
    }

    public String getVerifyAccount() {
        return verifyAccount;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setResetPassword(String resetPassword) {
        this.resetPassword = resetPassword;
    }

    public void setResetPin(String resetPin) {
        this.resetPin = resetPin;
    }

    public void setUpdateMobile(String updateMobile) {
        this.updateMobile = updateMobile;
    }

    public void setVerifyAccount(String verifyAccount) {
        this.verifyAccount = verifyAccount;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
