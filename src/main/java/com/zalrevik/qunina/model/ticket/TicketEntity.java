/*
 * Data holder for one ticket row with COMM_ID, COMM_NAME and NUMBER, all Strings with plain
 * accessors; NUMBER is text, so any arithmetic on it needs parsing first.
 */
package com.zalrevik.qunina.model.ticket;

public class TicketEntity {
	private String COMM_ID;
	private String COMM_NAME;
	private String NUMBER;

	public String getCOMM_ID() {
		return COMM_ID;
	}

	public void setCOMM_ID(String cOMM_ID) {
		COMM_ID = cOMM_ID;
	}

	public String getCOMM_NAME() {
		return COMM_NAME;
	}

	public void setCOMM_NAME(String cOMM_NAME) {
		COMM_NAME = cOMM_NAME;
	}

	public String getNUMBER() {
		return NUMBER;
	}

	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}

}
