/*
 * Serializable message record exposed through getters only. MessageListAdapter shows MSG_CONTENT
 * and MSG_TIME; any field may be null when absent.
 */
package com.zalrevik.qunina.model.message;

import java.io.Serializable;

/**
 * 消息：MSG_TYPE "0" 为订单消息，带 ORDER_ID
 */
public class MessageItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String MSG_TYPE;

	private String ORDER_ID;

	private String MSG_CONTENT;

	private String MSG_TIME;

	public String getMSG_TYPE() {
		return MSG_TYPE;
	}

	public String getORDER_ID() {
		return ORDER_ID;
	}

	public String getMSG_CONTENT() {
		return MSG_CONTENT;
	}

	public String getMSG_TIME() {
		return MSG_TIME;
	}

}
