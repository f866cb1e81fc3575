/*
 * Pairs BaseEntity's inherited fields with one SubmitOrderEntity in RESULT, which stays null until
 * setRESULT is called.
 */
package com.zalrevik.qunina.model.submitorder;

import com.zalrevik.qunina.model.BaseEntity;

public class SubmitOrderRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private SubmitOrderEntity RESULT;

	public SubmitOrderEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(SubmitOrderEntity rESULT) {
		RESULT = rESULT;
	}

	
	
	
}
