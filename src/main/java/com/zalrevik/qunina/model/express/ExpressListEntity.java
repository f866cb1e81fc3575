/*
 * Pairs a list of shipment records with the page count, which is held as text, so callers must
 * parse TOTAL_PAGE before comparing pages.
 */
package com.zalrevik.qunina.model.express;

import java.util.List;

/**
 * 物流List
 */
public class ExpressListEntity {

	private String TOTAL_PAGE;

	private List<ExpressItemEntity> LIST;

	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}

	public void setTOTAL_PAGE(String tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}

	public List<ExpressItemEntity> getLIST() {
		return LIST;
	}

	public void setLIST(List<ExpressItemEntity> lIST) {
		LIST = lIST;
	}

}
