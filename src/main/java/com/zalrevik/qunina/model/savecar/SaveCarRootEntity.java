/*
 * Extends BaseEntity with a private RESULT holding one SaveCarEntity. It can be changed only
 * through setRESULT and is null until then.
 */
package com.zalrevik.qunina.model.savecar;

import com.zalrevik.qunina.model.BaseEntity;

public class SaveCarRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private SaveCarEntity RESULT;

    public SaveCarEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(SaveCarEntity RESULT) {
        this.RESULT = RESULT;
    }
}
