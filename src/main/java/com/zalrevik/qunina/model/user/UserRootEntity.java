/*
 * Adds a single UserEntity as RESULT to BaseEntity's inherited fields; nothing here checks that
 * RESULT is present.
 */
package com.zalrevik.qunina.model.user;

import com.zalrevik.qunina.model.BaseEntity;

public class UserRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private UserEntity RESULT;

	public UserEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(UserEntity rESULT) {
		RESULT = rESULT;
	}

	
	
	
}
