/*
 * Extends BaseEntity with a private RESULT holding one OrderNoEntity; it is null until setRESULT
 * is called.
 */
package com.zalrevik.qunina.model.orderno;

import com.zalrevik.qunina.model.BaseEntity;

public class OrderNoRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private OrderNoEntity RESULT;

    public OrderNoEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(OrderNoEntity RESULT) {
        this.RESULT = RESULT;
    }
}
