/*
 * Pairs a text page count with a list of MaterialEntity elements; that class declares no fields,
 * so elements carry no data.
 */
package com.zalrevik.qunina.model.material;

import java.util.List;

/**
 * 素材库ListEntity
 */
public class MaterialListEntity {

	private String TOTAL_PAGE;
	private List<MaterialEntity> LIST;

	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}

	public void setTOTAL_PAGE(String tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}

	public List<MaterialEntity> getLIST() {
		return LIST;
	}

	public void setLIST(List<MaterialEntity> lIST) {
		LIST = lIST;
	}

}
