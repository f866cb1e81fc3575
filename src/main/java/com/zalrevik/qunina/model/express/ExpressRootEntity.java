/*
 * Extends BaseEntity with a RESULT holding the paged shipment list; the field is package-private,
 * so same-package code may bypass the accessors.
 */
package com.zalrevik.qunina.model.express;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 物流
 */
public class ExpressRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	ExpressListEntity RESULT;

	public ExpressListEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(ExpressListEntity rESULT) {
		RESULT = rESULT;
	}
}
