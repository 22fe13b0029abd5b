package com.dradatro.tools.os;

	//机顶盒配置本地库接口
public class ToolsZteStbConfigJni {
	/**
	 * 连接机顶
	 * @param stbSn
	 * @param userToken
	 * @return
	 */
	public static native int jni_connectStb(String stbSn, String userToken);
	/**
	 * 断开
	 */
	public static native void jni_disconnect();
	
	/**
	 * 获取配置文件
	 * @param cfgType
	 * @return
	 */
	public static native String jni_getInfo(int cfgType);
	/**
	 * 获取对象
	 * @return
	 */
	public static native int jni_getObject();
	/**
	 * 销毁对象
	 * @return
	 */
	public static native int jni_destroyObject();
	/**
	 * 设置
	 * @param cfgType
	 * @param value
	 * @return
	 */
	public static native int jni_setInfo(int cfgType, String value);
	
	static {  
        // The JNI library is loaded after the library it depends on; any missing library makes the
        // first use of this class fail.
        System.loadLibrary("stb"); 
        System.loadLibrary("stbconfig");  
    } 
}
