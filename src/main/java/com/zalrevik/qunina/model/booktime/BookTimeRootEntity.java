/*
 * Holds a list of BookTimeEntity items in RESULT, on top of BaseEntity's members; the list is
 * null, not empty, until set, so callers must check it before iterating.
 */
package com.zalrevik.qunina.model.booktime;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

/**
 * 可预约时间列表实体
 */
@SuppressWarnings("serial")
public class BookTimeRootEntity  extends BaseEntity {
	
	private static final long serialVersionUID = 1L;

	private List<BookTimeEntity> RESULT;	

	public List<BookTimeEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<BookTimeEntity> rESULT) {
		RESULT = rESULT;
	}	
	
}
