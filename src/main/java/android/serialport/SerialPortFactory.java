/*
 * Keeps one SerialPort opened on a fixed device path at 9600 baud. getSerialPort opens a new port
 * and stores it, and closeSerialPort closes the stored port and clears it; it does nothing when no
 * port is held.
 */
package android.serialport;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;

public class SerialPortFactory {
	//串口地址
	public final static String PATH = "/dev/s3c2410_serial1";
	//波特率
	public final static int BAUDRATE = 9600;
	
	public static SerialPortFinder mSerialPortFinder = new SerialPortFinder();
	
	private static SerialPort mSerialPort = null;
	
	public static SerialPort getSerialPort() throws SecurityException, IOException, InvalidParameterException {
		return mSerialPort = new SerialPort(new File(PATH), BAUDRATE);
	}
	
	public static void closeSerialPort(){
		if (mSerialPort != null) {
			mSerialPort.close();
			mSerialPort = null;
		}
	}

}
