/*
 * Carries a single ORDER_ID string, stored and returned unchanged and null until set.
 */
package com.zalrevik.qunina.model.orderno;

public class OrderNoEntity {
    private String ORDER_ID;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }
}
