/*
 * Holds one PRICE value kept as a String, so callers must parse it themselves.
 */
package com.zalrevik.qunina.model.singleprice;

public class SinglePriceEntity {
	private String PRICE;

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	
	
}
