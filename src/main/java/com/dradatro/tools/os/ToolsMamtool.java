/*
 * Declares JNI methods to connect to a host, read or set configuration by IP, user name and port,
 * reboot, and disconnect.
 */
package com.dradatro.tools.os;

/**
 * 管理工具本地库接口
 */
public class ToolsMamtool {
	
	public native int SetConfig(String ip,String username,int port);
	
	public native int GetConfig(String ip,String username,int port);
	
	public native int IoctlReboot(String ip,String username,int port);
	
	public native int Connect(String ip);
	
    public native void DisConnect();
    
    static {  
        // The three support libraries load before the class's own JNI library.
        System.loadLibrary("crypto");  
        System.loadLibrary("OSAdapter");  
        System.loadLibrary("mgmtoolSDK"); 
        
        System.loadLibrary("com_dradatro_tools_os_ToolsMamtool");  
    }
}
