/*
 * Plain data holder for one service entry: four String fields with a getter and setter each and no
 * validation. Every field stays null until it is set, and NUMBER and IS_SINGLE are held as text
 * rather than as numbers or booleans.
 */
package com.zalrevik.qunina.model.service;

public class ServiceEntity {
	private String SERVICE_ID;
	private String SERVICE_NAME;
	private String IS_SINGLE;
	private String NUMBER;
	public String getSERVICE_ID() {
		return SERVICE_ID;
	}
	public void setSERVICE_ID(String sERVICE_ID) {
		SERVICE_ID = sERVICE_ID;
	}
	public String getSERVICE_NAME() {
		return SERVICE_NAME;
	}
	public void setSERVICE_NAME(String sERVICE_NAME) {
		SERVICE_NAME = sERVICE_NAME;
	}
	public String getIS_SINGLE() {
		return IS_SINGLE;
	}
	public void setIS_SINGLE(String iS_SINGLE) {
		IS_SINGLE = iS_SINGLE;
	}
	public String getNUMBER() {
		return NUMBER;
	}
	public void setNUMBER(String nUMBER) {
		NUMBER = nUMBER;
	}
	
	
}
