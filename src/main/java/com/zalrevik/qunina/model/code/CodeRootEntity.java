/*
 * Wraps one CodeEntity in RESULT; unlike the other root types here, it does not extend BaseEntity.
 */
package com.zalrevik.qunina.model.code;

/**
 * 二维码根实体
 */
@SuppressWarnings("serial")
public class CodeRootEntity  {

	private CodeEntity RESULT;

	public CodeEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(CodeEntity rESULT) {
		RESULT = rESULT;
	}

	
}
