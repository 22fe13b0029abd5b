/*
 * Java side of the native "SpeedSDK" library, loaded when the class is first initialized.
 * StartSpeed and SDK_begTest pass an address list to the library and then start the test.
 * SDK_stopTest stops it, and SDK_getSpeedAndPercent splits the library's progress string into
 * speed and percent.
 */
package com.dradatro.utils;

import android.content.Context;

public class SpeedHandle implements Runnable{
	public long responseRate;//响应速率
	public long procent;	//完成百分比
	public long flow;		//瞬时流量
	public long responseRateList[];//记录速率的数组
	public String[] addrList;
	public static int millisec=15000;
	static{ 
		//加载库文件.
        System.loadLibrary("SpeedSDK"); 
	}
	
	public SpeedHandle(String[] list){
		// Init stores the address list and resets the counters, creating a 15-slot rate array.
		Init(list);//通过测试地址列表,初始化
	}
	
	public static int StartSpeed(String[] list){	
		setSpeedAddress(list);//设置本次测试的上下传的ip地址
		return begSpeed();//启动测速
	}
	public static int SDK_begTest(Context context,int id){
		// id must be a string-array resource; its items become the address list sent to the
		// library.
		String[] list= context.getResources().getStringArray(id);	
		return StartSpeed(list);
	}
	public static int SDK_stopTest(){
		return stopSpeed();
	}
	public static int SDK_getSpeedAndPercent(StringBuffer speed,StringBuffer percent){//输出速率和百分比
		String ret=getSpeedAndPercent();//获取速率和百分比信息的字符串
		// The native string is split at its first "|": "120|45" appends "120" to speed and "45" to
		// percent; a string without "|" makes substring throw.
		speed.append(ret.substring(0, ret.indexOf("|")));//请根据api的描述,对速度的大小进行判断,单位换成KB/s或b/s等
		percent.append(ret.substring(ret.indexOf("|")+1,ret.length()));
		return 0;
	}
	public int Init(String[] list){
		addrList=list;
        responseRate=0;
        procent=0;
        flow=0;
        responseRateList= new long[15];
        return 1;
	}
	//native函数,所有与so交互的函数,必须先在这里声明,并以native修饰
	 public static native int begSpeed();
	 public static native int stopSpeed();
	 public static native long getCurFlow();
	 public static native long getCurResponseRate();
	 public static native String getSpeedAndPercent();
	 public static native int setSpeedAddress(String[] list);

	@Override
	public void run() {
	}
	
	

}
