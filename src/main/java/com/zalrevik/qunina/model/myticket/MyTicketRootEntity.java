/*
 * Extends BaseEntity with a RESULT list of coupons; the setter stores and the getter returns the
 * same list, so edits through either are shared.
 */
package com.zalrevik.qunina.model.myticket;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

/**
 * 我的优惠券
 */
public class MyTicketRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private List<MyTicketEntity> RESULT;

	public List<MyTicketEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<MyTicketEntity> rESULT) {
		RESULT = rESULT;
	}

}
