package com.ralvivan;

/** Stand-in for the tester SDK's network card exception. */
public class NetCardException extends Exception {
	public NetCardException(String message) {
		super(message);
	}
}
