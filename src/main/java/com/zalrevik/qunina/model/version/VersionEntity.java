/*
 * Holds the answer to an update check: IS_NEED_UPDATE, an UPDATE_TIP message and an UPDATE_URL,
 * all plain Strings with no parsing, so callers compare IS_NEED_UPDATE as text.
 */
package com.zalrevik.qunina.model.version;

public class VersionEntity {
	private String IS_NEED_UPDATE;
	private String UPDATE_TIP;
	private String UPDATE_URL;
	public String getIS_NEED_UPDATE() {
		return IS_NEED_UPDATE;
	}
	public void setIS_NEED_UPDATE(String iS_NEED_UPDATE) {
		IS_NEED_UPDATE = iS_NEED_UPDATE;
	}
	public String getUPDATE_TIP() {
		return UPDATE_TIP;
	}
	public void setUPDATE_TIP(String uPDATE_TIP) {
		UPDATE_TIP = uPDATE_TIP;
	}
	public String getUPDATE_URL() {
		return UPDATE_URL;
	}
	public void setUPDATE_URL(String uPDATE_URL) {
		UPDATE_URL = uPDATE_URL;
	}
	
	
	
}
