/*
 * Serializable model base; its rewards position is transient, so it is skipped on serialization
 * and reads back as 0.
 */
package com.quanoza.tv.vootkids.base;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {

    private transient int mRewardsPosition;


    public int getRewardsPosition() {
        return mRewardsPosition;
    }

    public void setRewardsPosition(int mRewardsPosition) {
        this.mRewardsPosition = mRewardsPosition;
    }
}
