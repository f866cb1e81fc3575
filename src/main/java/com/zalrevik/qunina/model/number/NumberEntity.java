/*
 * Carries a single TICKET_NUMBER string, which is null until set and is stored with no format
 * check.
 */
package com.zalrevik.qunina.model.number;

public class NumberEntity {

    private String TICKET_NUMBER;

    public String getTICKET_NUMBER() {
        return TICKET_NUMBER;
    }

    public void setTICKET_NUMBER(String TICKET_NUMBER) {
        this.TICKET_NUMBER = TICKET_NUMBER;
    }
}
