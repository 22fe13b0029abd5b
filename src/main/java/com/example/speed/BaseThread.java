package com.example.speed;

/**
 * 测速模块的后台线程，不阻止进程退出
 */
public abstract class BaseThread extends Thread
{
	public BaseThread()
	{
		setDaemon(true);
	}
}
