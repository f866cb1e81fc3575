/*
 * Holds one page of notices: TOTAL_PAGE as text and LIST of NoticeItemEntity. The list is stored
 * and returned by reference, so changes made to the returned list show in this object.
 */
package com.zalrevik.qunina.model.notice;

import java.util.List;

public class NoticeListEntity {
    private String TOTAL_PAGE;
    private List<NoticeItemEntity> LIST;

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    public List<NoticeItemEntity> getLIST() {
        return LIST;
    }

    public void setLIST(List<NoticeItemEntity> LIST) {
        this.LIST = LIST;
    }
}
