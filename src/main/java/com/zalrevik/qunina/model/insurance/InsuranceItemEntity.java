/*
 * Holds one car-insurance lookup record as strings: list ID, insurer name, plate number, remark,
 * search time and a flag telling whether a detailed statement exists.
 */
package com.zalrevik.qunina.model.insurance;

/**
 * 车险信息
 */
public class InsuranceItemEntity {

	/**
	 * 保险公司列表Id
	 */
	private String ID;
	/**
	 * 保险公司名称
	 */
	private String COMPANY_NAME;
	/**
	 * 车牌号
	 */
	private String CAR_NO;
	/**
	 * 备注
	 */
	private String REMARK;
	/**
	 * 时间
	 */
	private String SEARCH_DATE;
	/**
	 * 是否有详单
	 * 1=有详单
	 * 2=无详单
	 */
	private String IS_HAVE;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCOMPANY_NAME() {
		return COMPANY_NAME;
	}

	public void setCOMPANY_NAME(String cOMPANY_NAME) {
		COMPANY_NAME = cOMPANY_NAME;
	}

	public String getCAR_NO() {
		return CAR_NO;
	}

	public void setCAR_NO(String cAR_NO) {
		CAR_NO = cAR_NO;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getSEARCH_DATE() {
		return SEARCH_DATE;
	}

	public void setSEARCH_DATE(String sEARCH_DATE) {
		SEARCH_DATE = sEARCH_DATE;
	}

	/**
	 * IS_HAVE is text, with "1" meaning a detail exists and "2" meaning none, per its field
	 * comment; any other value, including null, matches neither.
	 */
	public String getIS_HAVE() {
		return IS_HAVE;
	}

	public void setIS_HAVE(String iS_HAVE) {
		IS_HAVE = iS_HAVE;
	}

}
