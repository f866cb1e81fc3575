/*
 * A data holder for one advertisement: image URLs for three ad slots, a GIF image URL and a jump
 * link, each a plain string with a getter and setter. When Gson fills this class, as
 * CommonInPacket does for the types it is given, JSON keys map onto field names by default, so
 * renaming a field changes which key fills it.
 */
package com.zalrevik.qunina.model.ad;

/**
 * 广告实体
 */
@SuppressWarnings("serial")
public class AdEntity  {
	
	/**
	 * 广告四图片URL
	 * */
	private String  FOUR_AD_URL;
	
	/**
	 * 广告五图片URL
	 * */
	private String  FIVE_AD_URL;
	
	/**
	 * 广告六图片URL
	 * */
	private String  SIX_AD_URL;
	
	/**
	 * 广告Gif图片URL
	 * */
	private String  PLUS_URL;
	
	/**
	 * 跳转链接
	 * */
	private String LINK_URL;

	public String getFOUR_AD_URL() {
		return FOUR_AD_URL;
	}

	public void setFOUR_AD_URL(String fOUR_AD_URL) {
		FOUR_AD_URL = fOUR_AD_URL;
	}

	public String getFIVE_AD_URL() {
		return FIVE_AD_URL;
	}

	public void setFIVE_AD_URL(String fIVE_AD_URL) {
		FIVE_AD_URL = fIVE_AD_URL;
	}

	public String getSIX_AD_URL() {
		return SIX_AD_URL;
	}

	public void setSIX_AD_URL(String sIX_AD_URL) {
		SIX_AD_URL = sIX_AD_URL;
	}

	public String getPLUS_URL() {
		return PLUS_URL;
	}

	public void setPLUS_URL(String pLUS_URL) {
		PLUS_URL = pLUS_URL;
	}

	/**
	 * Returns null when no link was set or parsed, since the field has no default value.
	 */
	public String getLINK_URL() {
		return LINK_URL;
	}

	public void setLINK_URL(String lINK_URL) {
		LINK_URL = lINK_URL;
	}

	
		
}
