package com.billing.core.model.subscritpion;

import com.google.gson.v.a;
import com.google.gson.v.c_2;

/**
 * id, lifeCycle and nonRenewablePeriod are primitives, so they read 0 when absent. mValue is boxed
 * and may be null.
 */
public class PreviewModule {

    @a
    @c_2("description")
    private String description;

    @a
    @c_2("id")
    private int id;

    @a
    @c_2("lifeCycle")
    private long lifeCycle;

    @a
    @c_2("name")
    private String name;

    @a
    @c_2("nonRenewablePeriod")
    private long nonRenewablePeriod;

    @c_2("value")
    private Integer mValue;


    public String getDescription(){
        return description;
    }

    /**
     * Autoboxed from an int, so this never returns null.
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

    /**
     * These setters take Integer and unbox into primitives, so passing null throws
     * NullPointerException. lifeCycle and nonRenewablePeriod widen the int into a long.
     */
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
        // value is not included in this output.
        return "PreviewModule{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", lifeCycle=" + lifeCycle +
                ", nonRenewablePeriod=" + nonRenewablePeriod +
                ", description='" + description + '\'' +
                '}';
    }
}
