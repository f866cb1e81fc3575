/*
 * Wraps a list of BrandListEntity groups in RESULT, on top of BaseEntity, giving two levels:
 * groups, each holding brands.
 */
package com.zalrevik.qunina.model.brand;

import com.zalrevik.qunina.model.BaseEntity;

import java.util.List;

/**
 * 品牌对象集合实体
 */
@SuppressWarnings("serial")
public class BrandRootEntity  extends BaseEntity {
	
	private static final long serialVersionUID = 1L;

	private List<BrandListEntity> RESULT;	

	public List<BrandListEntity> getRESULT() {
		return RESULT;
	}

	public void setRESULT(List<BrandListEntity> rESULT) {
		RESULT = rESULT;
	}
}
