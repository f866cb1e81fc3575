/*
 * Wraps one ChecktimeEntity in RESULT, on top of BaseEntity's members.
 */
package com.zalrevik.qunina.model.checktime;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 验证违章查询时间段实体
 */
@SuppressWarnings("serial")
public class ChecktimeRootEntity  extends BaseEntity {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private rather than private, so classes in this package can read or set it without
	 * the accessors.
	 */
	ChecktimeEntity RESULT;

	public ChecktimeEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(ChecktimeEntity rESULT) {
		RESULT = rESULT;
	}
	
}
