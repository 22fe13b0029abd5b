/*
 * Sends a prepared SoapObject to a URL over HTTP in a SOAP 1.0 envelope and returns the reply body
 * cast to SoapObject.
 */
package com.dradatro.tools.service;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 远程SOAP接口调用
 *
 */
public class RemoteInterfaceService {
	
	/** 超时时间 */
	public final static int timeout = 30;
	
	/**
	 * 还参数 请求SOAP组装成SoapObject对象  調用對應的接口  並且返回SoapObject類型數據 
	 * @param url 地址
	 * @param e 参数
	 * @return
	 * @throws Exception
	 */
	public static SoapObject getRemoteInfo(String url,SoapObject e) throws Exception {
		
		// timeout is in seconds; times 1000 it gives the 30000 ms the transport takes.
		HttpTransportSE ht = new HttpTransportSE(url, timeout * 1000);  
		ht.debug = true;
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		
		envelope.bodyOut = ht;
		envelope.setOutputSoapObject(e);
		
	   // The SOAP action is passed as null.
	   ht.call(null, envelope);
	   
	   SoapObject sobj = (SoapObject) envelope.bodyIn;
	   
	   return sobj;
  
	}
	
}
