/*
 * Holds one page of orders in the same shape as NoticeListEntity. TOTAL_PAGE is a string, so a
 * value such as "3" must be parsed before it is compared with a page index. LIST is kept by
 * reference.
 */
package com.zalrevik.qunina.model.order;

import java.util.List;

public class OrderListEntity {
    private String TOTAL_PAGE;
    private List<OrderItemEntity> LIST;

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public void setTOTAL_PAGE(String TOTAL_PAGE) {
        this.TOTAL_PAGE = TOTAL_PAGE;
    }

    public List<OrderItemEntity> getLIST() {
        return LIST;
    }

    public void setLIST(List<OrderItemEntity> LIST) {
        this.LIST = LIST;
    }
}
