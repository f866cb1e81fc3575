/*
 * Holds one of the user's coupons as strings: ticket ID, remaining count, operable count, usage
 * condition, face value and title.
 */
package com.zalrevik.qunina.model.myticket;

public class MyTicketEntity {

	/**
	 * 券ID
	 */
	private String TICKET_ID;

	/**
	 * 剩余数量
	 */
	private String NUMBER;
	/**
	 * 可操作数量
	 */
	private String TOTAL_NUMBER;
	/**
	 * 优惠券使用条件
	 */
	private String LIMIT;
	/**
	 * 券面值
	 */
	private String PRICE;

	/**
	 * 标题
	 */
	private String TYPE;

	public String getTICKET_ID() {
		return TICKET_ID;
	}

	public void setTICKET_ID(String tICKET_ID) {
		TICKET_ID = tICKET_ID;
	}

	/**
	 * NUMBER and TOTAL_NUMBER are both text counts; parse them before comparing, since string
	 * order puts "10" before "9".
	 */
	public String getNUMBER() {
		return NUMBER;
	}

	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}

	public String getLIMIT() {
		return LIMIT;
	}

	public void setLIMIT(String lIMIT) {
		LIMIT = lIMIT;
	}

	/**
	 * PRICE is the face value as text; convert it to a number type before doing arithmetic.
	 */
	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getTOTAL_NUMBER() {
		return TOTAL_NUMBER;
	}

	public void setTOTAL_NUMBER(String tOTAL_NUMBER) {
		TOTAL_NUMBER = tOTAL_NUMBER;
	}

}
