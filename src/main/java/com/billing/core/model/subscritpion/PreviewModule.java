/*
 * Holds a preview entry read by Gson: id, name, description, two long durations named lifeCycle
 * and nonRenewablePeriod, and an optional Integer under "value". The setters for id, lifeCycle and
 * nonRenewablePeriod take Integer and unbox it into primitive fields, so passing null throws
 * NullPointerException; description has no setter.
 */
package com.billing.core.model.subscritpion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewModule {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("lifeCycle")
    private long lifeCycle;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("nonRenewablePeriod")
    private long nonRenewablePeriod;

    @SerializedName("value")
    private Integer mValue;


    public String getDescription(){
        return description;
    }

    /**
     * Boxes the primitive id, so it never returns null; a missing key gives 0.
     */
    public Integer getId(){
        return id;
    }

    public long getLifeCycle(){
        return lifeCycle;
    }

    public String getName(){
        return name;
    }

    public long getNonRenewablePeriod(){
        return nonRenewablePeriod;
    }

    public Integer getValue() {
        return mValue;
    }

    public void setId(Integer id){
        this.id=id;
    }

    public void setLifeCycle(Integer lifeCycle){
        this.lifeCycle=lifeCycle;
    }

    public void setName(String name){
        this.name=name;
    }

    public void setNonRenewablePeriod(Integer nonRenewablePeriod){
        this.nonRenewablePeriod=nonRenewablePeriod;
    }

    public void setValue(Integer value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return "PreviewModule{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", lifeCycle=" + lifeCycle +
                ", nonRenewablePeriod=" + nonRenewablePeriod +
                ", description='" + description + '\'' +
                '}';
    }
}
