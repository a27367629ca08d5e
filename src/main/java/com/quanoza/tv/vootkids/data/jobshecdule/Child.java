/*
 * Holds one child's screen-time data: an id, a daily limit, daily, weekly and monthly usage
 * counts, and a bed-time value. Each is read and written through plain getters and setters with no
 * checks and no derived values.
 */
package com.quanoza.tv.vootkids.data.jobshecdule;

import com.quanoza.tv.vootkids.data.responseModel.profile.createprofileresponse.BedTime;

public class Child {

    private String childId;

    private int dailyLimit;
    private int dailyUsage;
    private int monthlyUsage;
    /**
     * Reached only through getWeeklyUsage and setWeeklyUsage; the capital letter keeps it distinct
     * from the setter's parameter name, so the setter can assign it without this.
     */
    private int WeeklyUsage;

    private BedTime bedTime;
    public String getChildId() {
        return childId;
    }


    public int getDailyLimit() {
        return dailyLimit;
    }


    public int getDailyUsage() {
        return dailyUsage;
    }


    public int getMonthlyUsage() {
        return monthlyUsage;
    }


    public int getWeeklyUsage() {
        return WeeklyUsage;
    }


    public void setChildId(String childId) {
        this.childId = childId;
    }


    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }


    public void setDailyUsage(int dailyUsage) {
        this.dailyUsage = dailyUsage;
    }


    public void setMonthlyUsage(int monthlyUsage) {
        this.monthlyUsage = monthlyUsage;
    }


    public void setWeeklyUsage(int weeklyUsage) {
        WeeklyUsage = weeklyUsage;
    }

    public BedTime getBedTime() {
        return bedTime;
    }

    public void setBedTime(BedTime bedTime) {
        this.bedTime = bedTime;
    }
}
