/*
 * Wraps an OrderListEntity as RESULT on BaseEntity. RESULT is package-private, so same-package
 * code may read or set it directly.
 */
package com.zalrevik.qunina.model.order;

import com.zalrevik.qunina.model.BaseEntity;

public class OrderRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    OrderListEntity RESULT;

    public OrderListEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(OrderListEntity RESULT) {
        this.RESULT = RESULT;
    }
}
