package com.example.speed;

import android.content.Context;

/**
 * 测速结束后把结果交给测速平台的抽样器
 */
public class ResultUploader extends BaseThread
{
	private final Speed speed;

	public ResultUploader(Context context)
	{
		this.speed = (Speed) context;
	}

	@Override
	public void run()
	{
		speed.sampler.submit(speed.speedStats);
	}
}
