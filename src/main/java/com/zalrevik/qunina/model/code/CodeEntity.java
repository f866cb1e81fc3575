/*
 * Holds a single URL string, CODE_URL, with a getter and setter; it is null until assigned.
 */
package com.zalrevik.qunina.model.code;

/**
 * 二维码跳转链接实体
 */
@SuppressWarnings("serial")
public class CodeEntity  {
	
	/**
	 * 二维码链接地址
	 * */
	private String  CODE_URL;

	public String getCODE_URL() {
		return CODE_URL;
	}

	public void setCODE_URL(String cODE_URL) {
		CODE_URL = cODE_URL;
	}

	
		
		
}
