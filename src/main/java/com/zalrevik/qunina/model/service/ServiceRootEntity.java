/*
 * Wraps a list of ServiceEntity as RESULT on top of the fields inherited from BaseEntity.
 */
package com.zalrevik.qunina.model.service;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

public class ServiceRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The setter stores the caller's list reference as it is, so later changes to that list show
	 * through getRESULT.
	 */
	private List<ServiceEntity> RESULT;

	public List<ServiceEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<ServiceEntity> rESULT) {
		RESULT = rESULT;
	}

	
	
	
}
