package com.dradatro.gis.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * A work order found by the cloud search (one CloudPoiInfo), attached to its map marker under
 * "info"; extrasInfo holds the geotable's own columns (userId, orderId, isBack).
 */
public class Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private String address;
	private String city;
	private String province;
	private int distance;
	private int geotableId;
	private double latitude;
	private double longitude;
	private Map extrasInfo;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setGeotableId(int geotableId) {
		this.geotableId = geotableId;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public Map getExtrasInfo() {
		return extrasInfo;
	}

	public void setExtrasInfo(Map extrasInfo) {
		this.extrasInfo = extrasInfo;
	}
}
