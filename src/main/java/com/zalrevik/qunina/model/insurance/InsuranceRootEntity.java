/*
 * Extends BaseEntity with a private RESULT holding the paged car-insurance list, reachable only
 * through its getter and setter.
 */
package com.zalrevik.qunina.model.insurance;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 车险信息
 */
public class InsuranceRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 返回结果集
	 */
	private InsuranceEntity RESULT;

	public InsuranceEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(InsuranceEntity rESULT) {
		RESULT = rESULT;
	}
}
