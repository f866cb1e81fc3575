/*
 * Serializable title-and-content pair exposed through getters only, with no setters or checks.
 */
package com.zalrevik.qunina.model.insurance;

import java.io.Serializable;

/**
 * 车险详细中的一项：标题和内容
 */
public class InsuranceDetailItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String TITLE;

	private String CONTENT;

	public String getTITLE() {
		return TITLE;
	}

	public String getCONTENT() {
		return CONTENT;
	}

}
