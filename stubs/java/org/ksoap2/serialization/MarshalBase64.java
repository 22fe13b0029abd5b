/*
 * Stand-in for org.ksoap2.serialization.MarshalBase64 of the ksoap2-android library: once
 * registered, byte[] properties are written as Base64 text typed c:base64.
 */
package org.ksoap2.serialization;

import org.kobjects.base64.Base64;

public class MarshalBase64 {

	public void register(SoapSerializationEnvelope cm) {
		cm.base64 = this;
	}

	String write(byte[] data) {
		return Base64.encode(data);
	}
}
