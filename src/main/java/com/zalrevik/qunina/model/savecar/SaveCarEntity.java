/*
 * Carries a single CAR_ID string, stored and returned as given and null until set.
 */
package com.zalrevik.qunina.model.savecar;

public class SaveCarEntity {

    private String CAR_ID;

    public String getCAR_ID() {
        return CAR_ID;
    }

    public void setCAR_ID(String CAR_ID) {
        this.CAR_ID = CAR_ID;
    }
}
