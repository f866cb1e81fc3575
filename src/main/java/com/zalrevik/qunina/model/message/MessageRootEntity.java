/*
 * Extends BaseEntity with a package-private RESULT holding the paged message list; same-package
 * code can read it without the getter.
 */
package com.zalrevik.qunina.model.message;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 消息中心
 */
public class MessageRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	MessageListEntity RESULT;

	public MessageListEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(MessageListEntity rESULT) {
		RESULT = rESULT;
	}

}
