/*
 * Wraps a list of CarEntity records in RESULT, on top of BaseEntity; getRESULT returns the stored
 * list itself, or null when it was never set.
 */
package com.zalrevik.qunina.model.car;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

/**
 * 车辆列表实体
 */
@SuppressWarnings("serial")
public class CarRootEntity  extends BaseEntity {
	
	private static final long serialVersionUID = 1L;

	private List<CarEntity> RESULT;

	public List<CarEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<CarEntity> rESULT) {
		RESULT = rESULT;
	}
}
