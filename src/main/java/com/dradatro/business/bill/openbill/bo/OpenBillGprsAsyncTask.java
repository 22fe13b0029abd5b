/*
 * Finds the device's latitude and longitude in the background and hands them to
 * OpenBillDetail.getLocation on the UI thread. doInBackground uses JumpPicUtil.getLocation when
 * CheckNetworkState reports "wifi" (ignoring case) and getLocationBy3G otherwise. An exception
 * sets both values to "". The result travels through the two fields rather than the return value,
 * which is null.
 */
package com.dradatro.business.bill.openbill.bo;

import android.os.AsyncTask;
import android.os.Bundle;

import com.dradatro.business.bill.openbill.activity.OpenBillDetail;
import com.dradatro.business.bill.utils.JumpPicUtil;
import com.dradatro.framework.iface.BaseWsResponse;

/**
 * gprs获取经纬度
 * 
 */
public class OpenBillGprsAsyncTask extends AsyncTask<Bundle, Void, BaseWsResponse>{
	private OpenBillDetail openBillDetail;
	
	public OpenBillGprsAsyncTask(OpenBillDetail openBillDetail) {
		this.openBillDetail = openBillDetail;
	}
	
	/**
	 * Written in doInBackground and read in onPostExecute; they are still null when first passed
	 * to the JumpPicUtil calls.
	 */
	String latitude;// 纬度
	String longitude;// 经度
	@Override
	protected void onPostExecute(BaseWsResponse result) {
		super.onPostExecute(result);
		openBillDetail.getLocation(latitude, longitude);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected BaseWsResponse doInBackground(Bundle... bundle) {
		try {
			if (JumpPicUtil.CheckNetworkState(openBillDetail).equalsIgnoreCase("wifi")) {
				String[] latitude_longitude = JumpPicUtil.getLocation(openBillDetail,
						latitude, longitude);
				latitude = latitude_longitude[0];
				longitude = latitude_longitude[1];
			} else {
				String[] latitude_longitude = JumpPicUtil.getLocationBy3G(
						openBillDetail, latitude, longitude);
				latitude = latitude_longitude[0];
				longitude = latitude_longitude[1];
			}
		} catch (Exception e) {
			e.printStackTrace();
			latitude = "";
			longitude = "";
		}
		return null;
	}

}
