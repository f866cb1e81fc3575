/*
 * Holds two strings, CAN_SEARCH and REASON, with plain accessors. The flag stays a string, so
 * callers compare its text, not a boolean.
 */
package com.zalrevik.qunina.model.checktime;

/**
 * ChecktimeEntity
 */
public class ChecktimeEntity {
	
	private String CAN_SEARCH;
	
	private String REASON;

	public String getCAN_SEARCH() {
		return CAN_SEARCH;
	}

	public void setCAN_SEARCH(String cAN_SEARCH) {
		CAN_SEARCH = cAN_SEARCH;
	}

	public String getREASON() {
		return REASON;
	}

	public void setREASON(String rEASON) {
		REASON = rEASON;
	}

	
	
	
}
