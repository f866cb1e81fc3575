/*
 * Serializable bundle of one pending order's details, every value a string, with plain getters and
 * setters. There are no checks, so any field stays null until its setter is called.
 */
package com.zalrevik.qunina.model;

import java.io.Serializable;

/**
 * 待支付订单，在预约、支付和支付成功页面之间传递
 */
public class PayOrder implements Serializable {

	/**
	 * Kept at 1: changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String orderId;
	private String carNo;
	private String mobile;
	private String address;
	private String time;
	private String number;
	private String money;
	private String carPosition;
	private String service;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCarPosition() {
		return carPosition;
	}

	public void setCarPosition(String carPosition) {
		this.carPosition = carPosition;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

}
