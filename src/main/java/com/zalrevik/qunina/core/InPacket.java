/*
 * Holds the raw response text for subclasses, whose parseData turns it into an object and may set
 * mState and the error fields.
 */
package com.zalrevik.qunina.core;

public abstract class InPacket {
	
	public static final int RETURN_SINGLE_MODEL = 1;
	
	public static final int RETURN_LIST_MODEL = 2;
	
	protected String mResultData;
	
	protected boolean mState;
	
	/**
	 * Error fields start as empty strings, so the getters return "" rather than null unless a
	 * subclass assigns null.
	 */
	protected String mErrorInfo = "";
	
	protected String mErrorCode = "";
	
	protected String mResponseContent;
	
	
	public InPacket(String responseContent) {
		mResponseContent = responseContent;	
	}

	public String getErrorInfo() {
		return mErrorInfo;
	}	
	
	public String getErrorCode() {
		return mErrorCode;
	}
	
	public abstract Object parseData();

}
