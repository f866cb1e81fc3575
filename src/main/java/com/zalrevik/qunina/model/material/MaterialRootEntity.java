/*
 * Extends BaseEntity with a private RESULT holding the paged material list, which stays null until
 * setRESULT runs.
 */
package com.zalrevik.qunina.model.material;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 素材库
 */
public class MaterialRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private MaterialListEntity RESULT;

	public MaterialListEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(MaterialListEntity rESULT) {
		RESULT = rESULT;
	}

}
