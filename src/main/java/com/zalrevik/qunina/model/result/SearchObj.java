/*
 * Holds one TIPS string. setTIPS assigns it without "this" because its parameter tIPS differs from
 * the field only in case.
 */
package com.zalrevik.qunina.model.result;

public class SearchObj {
	
	private String TIPS;

	public String getTIPS() {
		return TIPS;
	}

	public void setTIPS(String tIPS) {
		TIPS = tIPS;
	}
}
