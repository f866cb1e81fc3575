/*
 * Carries a list of TicketEntity as RESULT alongside BaseEntity's fields.
 */
package com.zalrevik.qunina.model.ticket;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

public class TicketRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The list reference is stored and returned unchanged, with no copy and no null check.
	 */
	private List<TicketEntity> RESULT;

	public List<TicketEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<TicketEntity> rESULT) {
		RESULT = rESULT;
	}

	
	
	
}
