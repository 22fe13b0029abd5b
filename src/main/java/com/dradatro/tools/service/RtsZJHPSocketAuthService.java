/*
 * Opens a TCP socket to the host from the service URL on port 54321 when constructed, and exposes
 * the socket and its streams as public fields. isConnect reports the socket's state;
 * closeConnection closes it and clears all three fields.
 */
package com.dradatro.tools.service;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class RtsZJHPSocketAuthService {
	 String url = "127.0.0.1";
	 int port = 8080;
	 int timeout = 30000;
	public  Socket socket = null; 
	public  InputStream in = null; 
	public  OutputStream  out = null; 

	
	public RtsZJHPSocketAuthService(){
		url = GlobalInfo.getServiceURL();
		port=54321;
		
		 // 使用Socket打开一个链接
		try {

			url = url.substring(7);
		    socket = new Socket();
		    SocketAddress socketAddr = new InetSocketAddress(url, port);
		    socket.connect(socketAddr, timeout);
		    in=socket.getInputStream();
			out=socket.getOutputStream();
		} catch (IOException e) {
			// After a failed connect the socket stays non-null but unconnected and the streams
			// stay null, so isConnect returns false.
			Logger.error("dradatro.mop", e, "查询hp认证系统socket链接有误：IP Or Port  Error!");
			e.printStackTrace();
		}
			Logger.info("dradatro.mop", "ip="+ url + "; Port =" + port);
	}
	public boolean isConnect(){
		return socket!=null ? socket.isConnected() : false ;
	}
	/**
	 * 关闭SOCKET链接 
	 */
	public void closeConnection(){
		if(socket == null){
			return;
		}
		try {
			socket.close();
			if(in != null) in.close();
			if(out != null) out.close();
		} catch (Exception e) {
			Logger.info("dradatro.mop", "SOCEKT COLOSE FAIL!");
		}finally{
			in = null;
			out = null;
			socket = null;
		}	
	}
	/**
	 * 入口
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
