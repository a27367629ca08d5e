/*
 * Pairs a position with a state as two mutable ints; the constructor assigns state before
 * position, which makes no difference to the result.
 */
package com.quanoza.tv.vootkids.data.model;

public class GameCoachCardModel {
    int mPosition,mState;
    public GameCoachCardModel(int mPosition, int mState) {
        this.mState = mState;
        this.mPosition = mPosition;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getState() {
        return mState;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setState(int mState) {
        this.mState = mState;
    }
}
