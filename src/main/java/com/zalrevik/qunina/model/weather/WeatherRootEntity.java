/*
 * Wraps one WeatherEntity as RESULT on top of BaseEntity's fields; RESULT may be null.
 */
package com.zalrevik.qunina.model.weather;

import com.zalrevik.qunina.model.BaseEntity;

public class WeatherRootEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private WeatherEntity RESULT;

	public WeatherEntity getRESULT() {
		return RESULT;
	}

	public void setRESULT(WeatherEntity rESULT) {
		RESULT = rESULT;
	}

	
	
	
}
