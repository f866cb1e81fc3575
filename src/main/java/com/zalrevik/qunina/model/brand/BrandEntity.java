/*
 * A data holder for one brand entry: an id, a name, a level kept in TYPE, and a price. All four
 * are strings, so the price is never parsed as a number here.
 */
package com.zalrevik.qunina.model.brand;

/**
 * 品牌对象实体
 */
@SuppressWarnings("serial")
public class BrandEntity  {

	private String CAR_ID;
	
	private String CAR_NAME;
	/**
	 * 品牌级别
	 * */
	private String TYPE;
	
	private String CAR_PRICE;

	public String getCAR_ID() {
		return CAR_ID;
	}

	public void setCAR_ID(String cAR_ID) {
		CAR_ID = cAR_ID;
	}

	public String getCAR_NAME() {
		return CAR_NAME;
	}

	public void setCAR_NAME(String cAR_NAME) {
		CAR_NAME = cAR_NAME;
	}

	public String getCAR_PRICE() {
		return CAR_PRICE;
	}

	public void setCAR_PRICE(String cAR_PRICE) {
		CAR_PRICE = cAR_PRICE;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	
	
	
}
