/*
 * Extends BaseEntity with one VersionEntity in RESULT, which is null until setRESULT is called.
 */
package com.zalrevik.qunina.model.version;

import com.zalrevik.qunina.model.BaseEntity;

public class VersionRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private VersionEntity RESULT;

	public VersionEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(VersionEntity rESULT) {
		RESULT = rESULT;
	}

	
	
	
}
