/*
 * Store record parsed from JSON. Only realDistance can be set, so the display text for Distance is
 * filled in after parsing while every other field stays as parsed.
 */
package com.jh.stores.storelist.dto;

/**
 * 门店：XAxis 为经度、YAxis 为纬度，Distance 为到定位点的米数，realDistance 为其显示文字。
 */
public class StoreSDTO {

	private String Name;
	private String Address;
	private String Phone;
	private double XAxis;
	private double YAxis;
	private double Distance;
	private String realDistance;

	public String getName() {
		return Name;
	}

	public String getAddress() {
		return Address;
	}

	public String getPhone() {
		return Phone;
	}

	public double getXAxis() {
		return XAxis;
	}

	public double getYAxis() {
		return YAxis;
	}

	public double getDistance() {
		return Distance;
	}

	public String getRealDistance() {
		return realDistance;
	}

	public void setRealDistance(String realDistance) {
		this.realDistance = realDistance;
	}
}
