/*
 * Extends BaseEntity with a package-private RESULT holding the bill and claim lists; it stays null
 * until setRESULT is called.
 */
package com.zalrevik.qunina.model.insurance;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 车险信息详细
 */
public class InsuranceDetailRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	InsuranceDetailEntity RESULT;

	public InsuranceDetailEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(InsuranceDetailEntity rESULT) {
		RESULT = rESULT;
	}

}
