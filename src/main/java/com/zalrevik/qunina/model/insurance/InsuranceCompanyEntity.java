/*
 * Describes one insurer with its ID, name, a sort letter and a verification-code flag, plus an
 * isTitle flag marking header entries.
 */
package com.zalrevik.qunina.model.insurance;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 保险公司
 */
public class InsuranceCompanyEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * 保险公司ID
	 */
	private String ID;
	/**
	 * 抬头
	 */
	private Boolean isTitle;

	/**
	 * isTitle is a Boolean object and starts as null, so unboxing it in a condition without a null
	 * check throws NullPointerException.
	 */
	public Boolean getIsTitle() {
		return isTitle;
	}

	public void setIsTitle(Boolean isTitle) {
		this.isTitle = isTitle;
	}

	/**
	 * 字母排序
	 */
	private String LETTER;

	public String getLETTER() {
		return LETTER;
	}

	public void setLETTER(String lETTER) {
		LETTER = lETTER;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * 保险公司名称
	 */
	private String NAME;
	/**
	 * 是否需要验证码
	 * 1：需要验证码，0：不需要
	 */
	private String IS_NEED_CODE;

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	/**
	 * The flag is text, "1" or "0" per the field comment, so compare strings rather than parse.
	 */
	public String getIS_NEED_CODE() {
		return IS_NEED_CODE;
	}

	public void setIS_NEED_CODE(String iS_NEED_CODE) {
		IS_NEED_CODE = iS_NEED_CODE;
	}

}
