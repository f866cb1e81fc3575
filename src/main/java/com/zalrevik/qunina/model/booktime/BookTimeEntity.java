/*
 * Read-mostly time-slot record: every value is a string, COUNT included. TYPE is the only field
 * with a setter.
 */
package com.zalrevik.qunina.model.booktime;

/**
 * 可预约时间段：TYPE "1" 为上午，COUNT 为剩余可预约数
 */
public class BookTimeEntity {

	private String TIME_NAME;

	private String COUNT;

	private String TYPE;

	public String getTIME_NAME() {
		return TIME_NAME;
	}

	public String getCOUNT() {
		return COUNT;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

}
