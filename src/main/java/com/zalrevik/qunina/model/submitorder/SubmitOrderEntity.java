/*
 * Holds the ORDER_ID string of a submitted order, which is null until it is set.
 */
package com.zalrevik.qunina.model.submitorder;

public class SubmitOrderEntity {
	private String ORDER_ID;

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public void setORDER_ID(String oRDER_ID) {
		ORDER_ID = oRDER_ID;
	}
	
	
}
