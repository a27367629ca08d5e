/*
 * Gson fills the skill's id, name, levels and trophies. Each one stays null when its key is
 * missing.
 */
package com.quanoza.tv.vootkids.data.responseModel.parentZone.rewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A skill with its levels and the trophies awarded per level.
 */
public class Skill {
    @Expose
    @SerializedName("skillId")
    private String skillId;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Each Level's refCode is matched against a trophy's levelNum, which is how a level is paired
     * with its entry in trophy.
     */
    @Expose
    @SerializedName("levels")
    private List<Level> levels;

    @Expose
    @SerializedName("trophy")
    private List<Trophy> trophy;

    public String getSkillId() {
        return skillId;
    }

    public String getName() {
        return name;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public List<Trophy> getTrophy() {
        return trophy;
    }
}
