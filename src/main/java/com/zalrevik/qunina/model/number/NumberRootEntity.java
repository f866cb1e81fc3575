/*
 * Extends BaseEntity with a private RESULT holding one NumberEntity. It is reached only through
 * its getter and setter and stays null until set.
 */
package com.zalrevik.qunina.model.number;

import com.zalrevik.qunina.model.BaseEntity;

public class NumberRootEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private NumberEntity RESULT;

    public NumberEntity getRESULT() {
        return RESULT;
    }

    public void setRESULT(NumberEntity RESULT) {
        this.RESULT = RESULT;
    }
}
