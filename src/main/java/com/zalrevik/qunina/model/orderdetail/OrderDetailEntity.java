/*
 * Holds the full detail of one order in fifteen strings: every field of OrderItemEntity plus
 * ticket number, front and back images, ORTHER, COMM_ID, COMM_NAME and GRADE. Each accessor only
 * stores or returns its field, so an instance is filled field by field and any value not set stays
 * null. It is Serializable with serialVersionUID fixed at 1. Under Java serialization, a field
 * that is missing from the stream is left null when the object is read back.
 */
package com.zalrevik.qunina.model.orderdetail;

import java.io.Serializable;

public class OrderDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ORDER_ID;
    private String CAR_STYLE;
    private String ORDER_TIME;
    private String STATE;
    private String MOBILE;
    private String CAR_POSITION;
    private String SERVICE;
    /**
     * TICKET_NUMBER is also carried alone by NumberEntity; nothing here keeps the two values in
     * step.
     */
    private String TICKET_NUMBER;
    private String PRICE;
    /**
     * FRONT_IMAGES and BACK_IMAGES are each one string, not a list, so any splitting into several
     * images is left to the caller.
     */
    private String FRONT_IMAGES;
    private String BACK_IMAGES;
    private String ORTHER;
    private String COMM_ID;
    private String COMM_NAME;
    /**
     * GRADE is text like the other fields, so sorting or averaging grades needs parsing first.
     */
    private String GRADE;

    /**
     * Accessors are grouped in a different order from the fields above; the order has no effect on
     * behaviour.
     */
    public String getFRONT_IMAGES() {
        return FRONT_IMAGES;
    }

    public void setFRONT_IMAGES(String FRONT_IMAGES) {
        this.FRONT_IMAGES = FRONT_IMAGES;
    }

    public String getBACK_IMAGES() {
        return BACK_IMAGES;
    }

    public void setBACK_IMAGES(String BACK_IMAGES) {
        this.BACK_IMAGES = BACK_IMAGES;
    }

    public String getORTHER() {
        return ORTHER;
    }

    public void setORTHER(String ORTHER) {
        this.ORTHER = ORTHER;
    }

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

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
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

    public String getTICKET_NUMBER() {
        return TICKET_NUMBER;
    }

    public void setTICKET_NUMBER(String TICKET_NUMBER) {
        this.TICKET_NUMBER = TICKET_NUMBER;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getCOMM_ID() {
        return COMM_ID;
    }

    public void setCOMM_ID(String COMM_ID) {
        this.COMM_ID = COMM_ID;
    }

    public String getCOMM_NAME() {
        return COMM_NAME;
    }

    public void setCOMM_NAME(String COMM_NAME) {
        this.COMM_NAME = COMM_NAME;
    }

    public String getGRADE() {
        return GRADE;
    }

    public void setGRADE(String GRADE) {
        this.GRADE = GRADE;
    }
}
