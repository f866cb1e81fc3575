/*
 * Wraps the list of CommunityEntity items in RESULT, on top of BaseEntity; the list is returned as
 * stored and is null when never set.
 */
package com.zalrevik.qunina.model.community;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

/**
 * 社区
 */
@SuppressWarnings("serial")
public class CommunityRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 返回小区列表
	 * */
	private List<CommunityEntity> RESULT;

	public List<CommunityEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<CommunityEntity> rESULT) {
		RESULT = rESULT;
	}

}
