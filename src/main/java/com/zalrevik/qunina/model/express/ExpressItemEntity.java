/*
 * Holds one shipment record as four plain strings (carrier, waybill number, status text and time),
 * with a getter and setter per field and no validation or parsing.
 */
package com.zalrevik.qunina.model.express;

import java.io.Serializable;

/**
 * 物流信息
 */
public class ExpressItemEntity implements Serializable {

	/**
	 * Fixed serialization version; keep it at 1L unless the serialized field layout changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 *快递公司
	 */
	private String COMPANY;
	/**
	 *运单号
	 */
	private String EXPRESS_NO;
	/**
	 *状态描述
	 */
	private String STATE;
	/**
	 *时间
	 */
	private String DATE;

	public String getCOMPANY() {
		return COMPANY;
	}

	public void setCOMPANY(String cOMPANY) {
		COMPANY = cOMPANY;
	}

	public String getEXPRESS_NO() {
		return EXPRESS_NO;
	}

	public void setEXPRESS_NO(String eXPRESS_NO) {
		EXPRESS_NO = eXPRESS_NO;
	}

	public String getSTATE() {
		return STATE;
	}

	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}

	public String getDATE() {
		return DATE;
	}

	public void setDATE(String dATE) {
		DATE = dATE;
	}

}
