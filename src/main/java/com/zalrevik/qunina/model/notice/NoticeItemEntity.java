/*
 * Holds one notice as five strings: id, title, description, time and URL. Each getter and setter
 * only returns or stores its field with no copy or check, so any value not set stays null.
 * Instances are the elements of NoticeListEntity's LIST and are Serializable with a fixed
 * serialVersionUID of 1.
 */
package com.zalrevik.qunina.model.notice;

import java.io.Serializable;

public class NoticeItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Names stay in upper case as they stand; under JavaBeans rules getNOTICE_ID gives the
     * property NOTICE_ID unchanged, because its first two letters are capitals.
     */
    private String NOTICE_ID;
    private String NOTICE_TITLE;
    private String NOTICE_DES;
    private String NOTICE_TIME;
    private String NOTICE_URL;

    public String getNOTICE_ID() {
        return NOTICE_ID;
    }

    public void setNOTICE_ID(String NOTICE_ID) {
        this.NOTICE_ID = NOTICE_ID;
    }

    public String getNOTICE_TITLE() {
        return NOTICE_TITLE;
    }

    public void setNOTICE_TITLE(String NOTICE_TITLE) {
        this.NOTICE_TITLE = NOTICE_TITLE;
    }

    public String getNOTICE_DES() {
        return NOTICE_DES;
    }

    public void setNOTICE_DES(String NOTICE_DES) {
        this.NOTICE_DES = NOTICE_DES;
    }

    public String getNOTICE_TIME() {
        return NOTICE_TIME;
    }

    public void setNOTICE_TIME(String NOTICE_TIME) {
        this.NOTICE_TIME = NOTICE_TIME;
    }

    public String getNOTICE_URL() {
        return NOTICE_URL;
    }

    public void setNOTICE_URL(String NOTICE_URL) {
        this.NOTICE_URL = NOTICE_URL;
    }
}
