package com.zalrevik.qunina.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class CommonInPacket <T> extends InPacket {

	public CommonInPacket(String responseContent){
		super(responseContent);
	}	
	
	@Override
	public Object parseData() {
		return null;
	}

	/**
	 * Shortcut for the three-argument form that asks for a single model.
	 */
	public <E> E parseData(Class<E> clazz) {
		return parseData(clazz, RETURN_SINGLE_MODEL, null);
	}

	/**
	 * Deserializes mResponseContent with Gson into clazz, or into type for RETURN_LIST_MODEL.
	 * Malformed JSON is printed and the method returns null.
	 */
	public <E> E parseData(Class<E> clazz, int returnType ,Type type ) {
		E t = null;
		try {
			Gson gson = new Gson();
			t = returnType == RETURN_LIST_MODEL ? gson.<E>fromJson(mResponseContent, type) : gson.fromJson(mResponseContent, clazz);
			mState = t != null;
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return t;
	}

	public boolean isRetunrSuccess(){
		return mState;
	}
	
}
