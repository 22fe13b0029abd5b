package com.ralvivan.function.pontest;

public class SerialPort {
  
	// 设置速度
	public native int setspeed(int speed);
	// 打开设备
	public native int OpenDev(String Dev);	
	// 关闭串口
	public native int CloseDev(); 
	// 读取链路
	public native int readdatalink();
	// 写光口地址 数值
	public native int writedatalink(int value);
	// 写入开始
	public native int writedatastart();
	// 读取波长
	public native double [] readdata(int len);
	// 写入停止
	public native int writedatastop();
	
	// 加载so
		static {
			// Runs at class initialisation before any native call. A missing library throws
			// UnsatisfiedLinkError.
			System.loadLibrary("pon-serialport");
		}
}
