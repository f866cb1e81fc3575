/*
 * Extends BaseEntity with a package-private RESULT holding the image address entity, null until
 * setRESULT is called.
 */
package com.zalrevik.qunina.model.image;

import com.zalrevik.qunina.model.BaseEntity;

/**
 * 上传图片返回地址
 * 
 */
public class ImageRootEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	ImageEntity RESULT;

	public ImageEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(ImageEntity rESULT) {
		RESULT = rESULT;
	}

}
