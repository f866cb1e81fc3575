/*
 * Wraps a single OrderDetailEntity as RESULT on BaseEntity, not a page or a list. RESULT is
 * package-private, so the setter is not the only way to change it.
 */
package com.zalrevik.qunina.model.orderdetail;

import com.zalrevik.qunina.model.BaseEntity;

public class OrderDetailRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    OrderDetailEntity RESULT;

    public OrderDetailEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(OrderDetailEntity RESULT) {
        this.RESULT = RESULT;
    }
}
