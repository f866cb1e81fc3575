/*
 * Pairs a page of MessageItemEntity records with a total page count kept as a String, to be parsed
 * before numeric comparison.
 */
package com.zalrevik.qunina.model.message;

import java.util.List;

public class MessageListEntity {

	private String TOTAL_PAGE;

	private List<MessageItemEntity> LIST;

	public String getTOTAL_PAGE() {
		return TOTAL_PAGE;
	}

	public void setTOTAL_PAGE(String tOTAL_PAGE) {
		TOTAL_PAGE = tOTAL_PAGE;
	}

	public List<MessageItemEntity> getLIST() {
		return LIST;
	}

	public void setLIST(List<MessageItemEntity> lIST) {
		LIST = lIST;
	}

}
