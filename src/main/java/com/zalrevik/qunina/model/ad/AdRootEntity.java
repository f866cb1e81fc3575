/*
 * Wraps one AdEntity in RESULT, on top of BaseEntity's members; RESULT stays null until it is set
 * or filled.
 */
package com.zalrevik.qunina.model.ad;

import com.zalrevik.qunina.model.BaseEntity;

@SuppressWarnings("serial")
public class AdRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private AdEntity RESULT;

	public AdEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(AdEntity rESULT) {
		RESULT = rESULT;
	}

	
}
