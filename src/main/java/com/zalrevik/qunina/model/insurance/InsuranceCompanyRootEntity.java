/*
 * Extends BaseEntity with a RESULT list of insurers; the setter stores and the getter returns the
 * same list reference, without copying.
 */
package com.zalrevik.qunina.model.insurance;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

/**
 * 保险公司
 */
public class InsuranceCompanyRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 返回结果集
	 */
	private List<InsuranceCompanyEntity> RESULT;

	public List<InsuranceCompanyEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<InsuranceCompanyEntity> rESULT) {
		RESULT = rESULT;
	}

}
