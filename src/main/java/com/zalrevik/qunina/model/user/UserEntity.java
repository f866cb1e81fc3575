/*
 * Data holder for one user: a community id, name and address, a car position, and the user's id,
 * name, image and contact, all as Strings with one getter and setter each.
 */
package com.zalrevik.qunina.model.user;

public class UserEntity {
	/**
	 * The notice list screen reads USER_COMMID from the application's user entity and sends it as
	 * COMM_ID when it fetches notices, so it must be set before that screen loads.
	 */
	private String USER_COMMID;
	private String USER_COMMNAME;
	private String USER_COMM_ADDRESS;
	private String CAR_POSITION;
	private String USER_ID;
	private String USER_NAME;
	private String USER_IMAGE;
	private String USER_CONTACT;

	public String getUSER_COMMID() {
		return USER_COMMID;
	}

	public void setUSER_COMMID(String uSER_COMMID) {
		USER_COMMID = uSER_COMMID;
	}

	public String getUSER_COMMNAME() {
		return USER_COMMNAME;
	}

	public void setUSER_COMMNAME(String uSER_COMMNAME) {
		USER_COMMNAME = uSER_COMMNAME;
	}

	public String getUSER_COMM_ADDRESS() {
		return USER_COMM_ADDRESS;
	}

	public void setUSER_COMM_ADDRESS(String uSER_COMM_ADDRESS) {
		USER_COMM_ADDRESS = uSER_COMM_ADDRESS;
	}

	public String getCAR_POSITION() {
		return CAR_POSITION;
	}

	public void setCAR_POSITION(String cAR_POSITION) {
		CAR_POSITION = cAR_POSITION;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	public String getUSER_IMAGE() {
		return USER_IMAGE;
	}

	public void setUSER_IMAGE(String uSER_IMAGE) {
		USER_IMAGE = uSER_IMAGE;
	}

	public String getUSER_CONTACT() {
		return USER_CONTACT;
	}

	public void setUSER_CONTACT(String uSER_CONTACT) {
		USER_CONTACT = uSER_CONTACT;
	}
	
}
