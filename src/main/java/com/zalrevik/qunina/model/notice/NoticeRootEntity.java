/*
 * Wraps a NoticeListEntity as RESULT on top of BaseEntity. RESULT has package access, so code in
 * this package can set it without calling the setter.
 */
package com.zalrevik.qunina.model.notice;

import com.zalrevik.qunina.model.BaseEntity;

public class NoticeRootEntity extends BaseEntity {

    NoticeListEntity RESULT;
    private static final long serialVersionUID = 1L;

    public NoticeListEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(NoticeListEntity RESULT) {
        this.RESULT = RESULT;
    }
}
