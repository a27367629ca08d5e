/*
 * Holds the shape values for ArcLayout. Most come from the VKArcLayout attributes when it is
 * built, and ArcLayout sets elevation afterwards. Only arc height, arc type and elevation can
 * change later.
 */
package com.quanoza.tv.vootkids.ui.customView.curvedImages;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.quanoza.atv.vootkids.R;

public class ArcLayoutSettings {
    private float arcHeight;
    private boolean isOutward = true;
    private int arcPosition;
    private int cornerMask;
    private int arcType;
    /**
     * Not read from attributes, so it stays 0 until setElevation is called.
     */
    private float elevation;

    private float cornerRadius;
    private float roundRadius;


    public ArcLayoutSettings(Context context, AttributeSet attrs) {
        // Attributes are read by their index in the styleable array: 0 crop direction, 1 arc
        // height, 2 position, 3 type, 4 corner radius, 5 corner mask, 6 round radius.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VKArcLayout, 0, 0);

        this.arcHeight = ta.getDimension(1, dpToPx(context, 0));

        int cropDirection = ta.getInt(0, 0);
        // Only crop direction 0, which is also the default, gives outward arcs.
        this.isOutward = cropDirection == 0;
        // 99 is the "none" value that ArcLayout checks for, both for the arc position and for the
        // corner mask.
        this.arcPosition = ta.getInt(2, 99);
        this.cornerMask = ta.getInt(5, 99);
        this.cornerRadius = ta.getDimension(4, dpToPx(context, 0));
        this.roundRadius = ta.getDimension(6, dpToPx(context, 0));
        this.arcType = ta.getInt(3, 0);

        ta.recycle();
    }

    /**
     * Converting 0 dp always gives 0 px, so every dimension default above is 0.
     */
    private static float dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public float getArcHeight() {
        return this.arcHeight;
    }

    public int getArcPosition() {
        return this.arcPosition;
    }

    public int getArcType() {
        return this.arcType;
    }

    public float getElevation() {
        return this.elevation;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public int getCornerMask() {
        return cornerMask;
    }

    public boolean isOutward() {
        return isOutward;
    }

    public void setArcHeight(float height) {
        this.arcHeight = height;
    }

    public void setArcType(int arcType) {
        this.arcType = arcType;
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
    }
}
