package com.dradatro.gis.client;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Calls one operation of the GIS web service (SOAP 1.1) with one string argument and returns the
 * text of its answer.
 */
public class WsClient {

	private static final int TIMEOUT = 30 * 1000;

	public static String client(String nameSpace, String url, String soapAction, String methodName, String param)
			throws Exception {
		SoapObject request = new SoapObject(nameSpace, methodName);
		request.addProperty("xml", param);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		new HttpTransportSE(url, TIMEOUT).call(soapAction, envelope);
		Object result = envelope.getResponse();
		return result == null ? null : result.toString();
	}
}
