/*
 * Adds a single SinglePriceEntity as RESULT to the fields inherited from BaseEntity; RESULT is
 * null until it is set.
 */
package com.zalrevik.qunina.model.singleprice;

import com.zalrevik.qunina.model.BaseEntity;

public class SinglePriceRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private SinglePriceEntity RESULT;

	public SinglePriceEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(SinglePriceEntity rESULT) {
		RESULT = rESULT;
	}

	
	
	
}
