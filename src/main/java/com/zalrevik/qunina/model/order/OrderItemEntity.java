/*
 * Holds the summary of one order as eight strings: id, car style, order time, state, price, car
 * position, service and mobile number. It is the element type of OrderListEntity's LIST. Accessors
 * store and return values as given with no parsing, so null means unset.
 */
package com.zalrevik.qunina.model.order;

import java.io.Serializable;

public class OrderItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ORDER_ID;
    private String CAR_STYLE;
    private String ORDER_TIME;
    /**
     * STATE is a free string; this class enforces no set of allowed values.
     */
    private String STATE;
    /**
     * PRICE is text, not a number, so a caller doing arithmetic must parse it and handle null or
     * malformed values.
     */
    private String PRICE;
    private String CAR_POSITION;
    private String SERVICE;
    private String MOBILE;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getCAR_STYLE() {
        return CAR_STYLE;
    }

    public void setCAR_STYLE(String CAR_STYLE) {
        this.CAR_STYLE = CAR_STYLE;
    }

    public String getORDER_TIME() {
        return ORDER_TIME;
    }

    public void setORDER_TIME(String ORDER_TIME) {
        this.ORDER_TIME = ORDER_TIME;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getCAR_POSITION() {
        return CAR_POSITION;
    }

    public void setCAR_POSITION(String CAR_POSITION) {
        this.CAR_POSITION = CAR_POSITION;
    }

    public String getSERVICE() {
        return SERVICE;
    }

    public void setSERVICE(String SERVICE) {
        this.SERVICE = SERVICE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }
}
