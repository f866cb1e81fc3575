/*
 * Holds the two lists of a car-insurance detail, bill records and outstanding-claim records, both
 * typed as InsuranceDetailItemEntity and exposed by reference.
 */
package com.zalrevik.qunina.model.insurance;

import java.io.Serializable;
import java.util.List;

/**
 * 车险信息详细List
 */
public class InsuranceDetailEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 账单记录
	 */
	private List<InsuranceDetailItemEntity> BILL_INFO;
	/**
	 * 欠赔记录
	 */
	private List<InsuranceDetailItemEntity> COMPENSATE_INFO;

	/**
	 * Each list is null until its setter runs, so check for null before iterating.
	 */
	public List<InsuranceDetailItemEntity> getBILL_INFO() {
		return BILL_INFO;
	}

	public void setBILL_INFO(List<InsuranceDetailItemEntity> bILL_INFO) {
		BILL_INFO = bILL_INFO;
	}

	public List<InsuranceDetailItemEntity> getCOMPENSATE_INFO() {
		return COMPENSATE_INFO;
	}

	public void setCOMPENSATE_INFO(List<InsuranceDetailItemEntity> cOMPENSATE_INFO) {
		COMPENSATE_INFO = cOMPENSATE_INFO;
	}

}
