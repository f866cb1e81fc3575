/*
 * A data holder for one vehicle record: a user id, a vehicle id and number, brand and style ids
 * with their names, a color and a price. All are strings with plain getters and setters, and no
 * check or conversion is done here.
 */
package com.zalrevik.qunina.model.car;

/**
 * CarEntity
 */
public class CarEntity {
	
	private String USER_ID;
	
	private String CAR_ID;
	private String CAR_NO;
	/**
	 * Brand and style each come as an id plus a name. Setting one does not update the other, so
	 * callers must keep both in step.
	 */
	private String BRAND_ID;
	private String BRAND_NAME;
	private String STYLE_ID;
	private String STYLE_NAME;
	private String COLOR;
	/**
	 * Price is a string, so any numeric handling is left to callers; a missing value stays null.
	 */
	private String PRICE;
	
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getCAR_ID() {
		return CAR_ID;
	}
	public void setCAR_ID(String cAR_ID) {
		CAR_ID = cAR_ID;
	}
	public String getCAR_NO() {
		return CAR_NO;
	}
	public void setCAR_NO(String cAR_NO) {
		CAR_NO = cAR_NO;
	}
	public String getBRAND_ID() {
		return BRAND_ID;
	}
	public void setBRAND_ID(String bRAND_ID) {
		BRAND_ID = bRAND_ID;
	}
	public String getBRAND_NAME() {
		return BRAND_NAME;
	}
	public void setBRAND_NAME(String bRAND_NAME) {
		BRAND_NAME = bRAND_NAME;
	}
	public String getSTYLE_ID() {
		return STYLE_ID;
	}
	public void setSTYLE_ID(String sTYLE_ID) {
		STYLE_ID = sTYLE_ID;
	}
	public String getSTYLE_NAME() {
		return STYLE_NAME;
	}
	public void setSTYLE_NAME(String sTYLE_NAME) {
		STYLE_NAME = sTYLE_NAME;
	}
	public String getCOLOR() {
		return COLOR;
	}
	public void setCOLOR(String cOLOR) {
		COLOR = cOLOR;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	
	
}
