/*
 * Wraps a single image address string, read and written only through its getter and setter.
 */
package com.zalrevik.qunina.model.image;

/**
 * 图片地址
 */
public class ImageEntity {
	/**
	 * 图片地址
	 */
	private String IMAGE_URL;

	public String getIMAGE_URL() {
		return IMAGE_URL;
	}

	public void setIMAGE_URL(String iMAGE_URL) {
		IMAGE_URL = iMAGE_URL;
	}

}
