/*
 * Groups brand entries under one heading. It repeats BrandEntity's id, name and level fields, adds
 * a letter, and nests the member BrandEntity objects in LIST.
 */
package com.zalrevik.qunina.model.brand;

import java.util.List;

/**
 * 品牌类目实体
 */
@SuppressWarnings("serial")
public class BrandListEntity  {

	private String CAR_ID;
	
	private String CAR_NAME;
	/**
	 * 品牌级别
	 * */
	private String TYPE;
	
	private String BRAND_LETTER;
	
	private List<BrandEntity> LIST;

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getCAR_ID() {
		return CAR_ID;
	}

	public void setCAR_ID(String cAR_ID) {
		CAR_ID = cAR_ID;
	}

	public String getCAR_NAME() {
		return CAR_NAME;
	}

	public void setCAR_NAME(String cAR_NAME) {
		CAR_NAME = cAR_NAME;
	}

	public String getBRAND_LETTER() {
		return BRAND_LETTER;
	}

	public void setBRAND_LETTER(String bRAND_LETTER) {
		BRAND_LETTER = bRAND_LETTER;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object;
	 * it is null when never set.
	 */
	public List<BrandEntity> getLIST() {
		return LIST;
	}

	public void setLIST(List<BrandEntity> lIST) {
		LIST = lIST;
	}


	
	
	
}
