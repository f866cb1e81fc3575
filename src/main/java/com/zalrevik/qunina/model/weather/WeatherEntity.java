/*
 * Data holder for a weather report with description, temperature, advice and image fields, each a
 * String with its own getter and setter. The temperature is text, so numeric use needs parsing and
 * must handle null.
 */
package com.zalrevik.qunina.model.weather;

public class WeatherEntity {
	private String WEATHER_DES;
	private String WEATHER_TEM;
	private String WEATHER_ADVISE;
	
   private String WEATHER_IMG;

	public String getWEATHER_DES() {
		return WEATHER_DES;
	}

	public void setWEATHER_DES(String wEATHER_DES) {
		WEATHER_DES = wEATHER_DES;
	}

	public String getWEATHER_TEM() {
		return WEATHER_TEM;
	}

	public void setWEATHER_TEM(String wEATHER_TEM) {
		WEATHER_TEM = wEATHER_TEM;
	}

	public String getWEATHER_ADVISE() {
		return WEATHER_ADVISE;
	}

	public void setWEATHER_ADVISE(String wEATHER_ADVISE) {
		WEATHER_ADVISE = wEATHER_ADVISE;
	}

	public String getWEATHER_IMG() {
		return WEATHER_IMG;
	}

	public void setWEATHER_IMG(String wEATHER_IMG) {
		WEATHER_IMG = wEATHER_IMG;
	}

	
	
   
}
