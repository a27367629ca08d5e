/*
 * Gson reads one skill's tallies for the child. Each count is a boxed Integer, so it is null
 * rather than 0 when its key is missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Per-skill tallies of the child: stickers earned, answers right, attempts and current level.
 */
public class Statistic {
    @Expose
    @SerializedName("skill")
    private Skill skill;

    /**
     * Unboxing a null count in Java throws NullPointerException, so check for null first.
     */
    @Expose
    @SerializedName("earnedStickerCount")
    private Integer earnedStickerCount;

    @Expose
    @SerializedName("answerCount")
    private Integer answerCount;

    @Expose
    @SerializedName("attemptCount")
    private Integer attemptCount;

    /**
     * The level is read as text, not as a number.
     */
    @Expose
    @SerializedName("level")
    private String level;

    public Skill getSkill() {
        return skill;
    }

    public Integer getEarnedStickerCount() {
        return earnedStickerCount;
    }

    public Integer getAnswerCount() {
        return answerCount;
    }

    public Integer getAttemptCount() {
        return attemptCount;
    }

    public String getLevel() {
        return level;
    }
}
