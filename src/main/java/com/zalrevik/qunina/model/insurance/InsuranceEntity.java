/*
 * Pairs a page of car-insurance records with the total page count, which is held as a String and
 * must be parsed before numeric use.
 */
package com.zalrevik.qunina.model.insurance;

import java.util.List;

/**
 * 车险信息List
 */
public class InsuranceEntity {

	private String TOTAL_PAGE;

	private List<InsuranceItemEntity> LIST;

	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}

	public void setTOTAL_PAGE(String tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}

	public List<InsuranceItemEntity> getLIST() {
		return LIST;
	}

	public void setLIST(List<InsuranceItemEntity> lIST) {
		LIST = lIST;
	}

}
