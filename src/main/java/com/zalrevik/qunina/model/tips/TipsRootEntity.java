/*
 * Extends BaseEntity with one TipsEntity in RESULT; the setter accepts null, and the getter
 * returns null until a value is set.
 */
package com.zalrevik.qunina.model.tips;

import com.zalrevik.qunina.model.BaseEntity;

public class TipsRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private TipsEntity RESULT;
	public TipsEntity getRESULT() {
		return RESULT;
	}
	public void setRESULT(TipsEntity rESULT) {
		RESULT = rESULT;
	}
	
}
