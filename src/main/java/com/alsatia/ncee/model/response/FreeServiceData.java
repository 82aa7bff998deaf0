/*
 * Carries a single int, nextAction, on top of Body; unlike its neighbours it is not Parcelable.
 */
package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

public class FreeServiceData extends Body<FreeServiceData>{

    private int nextAction;

    public int getNextAction() {
        return nextAction;
    }

    public void setNextAction(int nextAction) {
        this.nextAction = nextAction;
    }
}
