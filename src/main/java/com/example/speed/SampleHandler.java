package com.example.speed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 抽样处理器：每条消息记录一次测速抽样
 */
public class SampleHandler extends Handler
{
	private final Speed speed;

	public SampleHandler(Context context)
	{
		this.speed = (Speed) context;
	}

	@Override
	public void handleMessage(Message msg)
	{
		speed.recordSample();
	}
}
