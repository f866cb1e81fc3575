/*
 * A data holder for one residential community: an id, a name, a type, an initial letter, an
 * address and a parking-space value. All are strings with plain getters and setters, stored and
 * returned unchanged.
 */
package com.zalrevik.qunina.model.community;

/**
 * 小区实体
 */
@SuppressWarnings("serial")
public class CommunityEntity {

	private String COMMID;

	private String COMM_NAME;

	/**
	 * TYPE gets no meaning from this class; it is only stored and returned.
	 */
	private String TYPE;

	/**
	 * 社区首写字母
	 * */
	private String COMM_LETTER;

	/**
	 * 小区地址
	 * */
	private String COMM_ADDRESS;

	/**
	 * 小区车位
	 * */
	private String COMM_CAR_POSITION;

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getCOMMID() {
		return COMMID;
	}

	public void setCOMMID(String cOMMID) {
		COMMID = cOMMID;
	}

	public String getCOMM_NAME() {
		return COMM_NAME;
	}

	public void setCOMM_NAME(String cOMM_NAME) {
		COMM_NAME = cOMM_NAME;
	}

	public String getCOMM_LETTER() {
		return COMM_LETTER;
	}

	public void setCOMM_LETTER(String cOMM_LETTER) {
		COMM_LETTER = cOMM_LETTER;
	}

	public String getCOMM_ADDRESS() {
		return COMM_ADDRESS;
	}

	public void setCOMM_ADDRESS(String cOMM_ADDRESS) {
		COMM_ADDRESS = cOMM_ADDRESS;
	}

	/**
	 * Parking spaces come back as a string, so a count must be parsed by the caller; the value is
	 * null when absent.
	 */
	public String getCOMM_CAR_POSITION() {
		return COMM_CAR_POSITION;
	}

	public void setCOMM_CAR_POSITION(String cOMM_CAR_POSITION) {
		COMM_CAR_POSITION = cOMM_CAR_POSITION;
	}

}
