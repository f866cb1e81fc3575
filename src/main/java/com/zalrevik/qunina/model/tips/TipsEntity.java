/*
 * Holds a single TIPS text value with a getter and setter.
 */
package com.zalrevik.qunina.model.tips;

public class TipsEntity {
	private String TIPS;

	public String getTIPS() {
		return TIPS;
	}

	public void setTIPS(String tIPS) {
		TIPS = tIPS;
	}
	
	
}
