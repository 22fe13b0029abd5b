/*
 * Runs one speed test. start_speed chooses a path from the mode name, waits on NotifyChecker's
 * static dial or DHCP state, then calls speedinit. speedinit starts an init thread, a timer task,
 * a SpeedTester and a ModeThread. recordSample turns the received byte count into a rounded speed.
 * Once sampleCount samples are stored, it writes the last, max and min speed into speedStats and
 * starts ResultUploader. The static statusCode is shared with those threads: 1 while initialising,
 * with 0 or -1 ending the wait in speedinit. It is set to -1 when sampling finishes or stop_speed
 * runs.
 */
package com.example.speed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.speedcore.SpeedSampler;
import com.speedinfo.model.SessionInfo;
import com.speedinfo.model.SpeedStats;

import java.math.BigDecimal;
import java.util.Timer;

/**
 * 测速通用类
 *
 */

public class Speed extends Activity {
	private Context context;

	public static String status = "success";
	TimeUtil helper;
	SpeedStats speedStats;
	private SessionInfo session;
	SpeedSampler sampler;
	Handler handler = new SampleHandler(this);// 定义抽样处理器

	/**
	 * Sized to sampleCount in start_speed; recordSample indexes it, so start_speed must run before
	 * any sample is recorded.
	 */
	private int[] samples;// 抽样信息数组
	private int sampleIndex = 0;// 抽样信息Index
	private double currentSpeed = 0;// 记录当前的测速值
	private String bridgeMode = "桥接";
	private String routeMode = "路由";
	private int sampleCount = 0;// 记录测速抽样次数

	private long startTime = 0;
	private Timer timer;
	private SampleTimerTask sampleTask;
	private static String lastSpeed = "0";
	/**
	 * Static, so every thread and every Speed instance see the same value; speedinit polls it
	 * while SpeedInitThread runs.
	 */
	public static int statusCode = 1;// 定义测速返回代码

	public Speed(Context context) {
		this.context = context;
		speedStats = new SpeedStats();
		session = new SessionInfo();
        helper = new TimeUtil(session, speedStats,this.context);
        sampler = new SpeedSampler(session);
        
	}

	/**
	 * ping百度检查网络是否可用
	 */
	public static String checkNetwork()
	{
		int exitvalue = 0;
		try
		{
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec("ping -c 3 -w 0.02 " + "www.baidu.com");
			exitvalue = process.waitFor();
		}
		catch (Exception e)
		{
			Log.i("ping", " ping----");
			exitvalue = -1;
			e.printStackTrace();
		}
		if (exitvalue == 0)
			return "success";
		else return "failed";
	}

	/**
	 * Looks only at the first sampleCount entries and expects at least one sample, since it falls
	 * back to samples[0].
	 */
	private int maxSample() {
		int max = 0;
		for (int i = 0; i < sampleCount; i++) {
			if (samples[i] > samples[max])
				max = i;
		}
		return samples[max];
	}

	private int minSample() {
		int min = 0;
		for (int i = 1; i < sampleCount; i++) {
			if (samples[i] < samples[min])
				min = i;
		}
		return samples[min];
	}
	/**
	 * 抽样检查测试情况
	 */

	public final void recordSample() {
		if (!speedStats.stopped) {
			startTime=System.currentTimeMillis();

			long ms=startTime - speedStats.startTime;
			// Worked example: 2,048,000 bytes over 2000 ms gives 1,024,000 bytes/s. The cast and
			// long division by 1024 give 1000, which becomes 1030.0 after the 1.03 factor.
			currentSpeed = speedStats.receivedBytes*1000L/ ms;// 计算当前速度（字节/秒）
			currentSpeed = (long) currentSpeed / 1024 * 1.030000;

			if (currentSpeed < 0)
				currentSpeed = 0;
			BigDecimal bigDecimal=new BigDecimal(currentSpeed);
			// HALF_UP to zero decimals gives a whole number; for example, 1001 KB times 1.03 is
			// 1031.03, which becomes "1031".
			BigDecimal result=bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
			lastSpeed=String.valueOf(result);
			if (lastSpeed.equals("") || lastSpeed == null)
				samples[sampleIndex] = 0;
			else
				samples[sampleIndex] = Integer.parseInt(lastSpeed);
		
			sampleIndex++;// 抽样样本Index增1
			// Setting stopped makes later calls skip the whole block, and resetting sampleIndex
			// lets the next run fill samples from 0.
			if (sampleIndex >= sampleCount) {// 如果已经抽样完成

				speedStats.mEndTime = TimeUtil.getTime(TimeUtil
						.getTime("yyyy-MM-dd HH:mm:ss"));
				speedStats.lastSpeed = lastSpeed + "";// 记录本次Sample的测速值

				speedStats.maxSpeed = maxSample() + "";// 记录测速峰值样本值
				speedStats.minSpeed = minSample() + "";// 记录测速最小值
				speedStats.stopped = true;// 设置停止抽样信号
				session.sampleCache.clear();// 清理掉已经缓存的抽样信息
				statusCode = -1;// 修改测速状态码
				sampleIndex = 0;// 初始化收样Index

				ResultUploader uRTask = new ResultUploader(this);// 启动结果上传线程
				uRTask.start();
			}
		}
	}

	/**
	 * Resetting both NotifyChecker states to -1 makes the next start_speed wait for a fresh
	 * callback instead of reusing this run's result. PPPOE is disconnected only when its state is
	 * 1 and closed only when it is open.
	 */
	public void exit_speed() {
		// 拨号停止
		NotifyChecker.pppoeState = -1;
		NotifyChecker.dhcpState = -1;
		// Ends the sampling task and then its timer thread; the next speedinit starts a new one.
		if (timer != null) {
			sampleTask.cancel();
			timer.cancel();
			timer = null;
		}
		
		if (PPPOE.getPppoestate() == 1) {
			PPPOE.disconnect();
		}
		if (PPPOE.isOpened()) {
			PPPOE.close();
		}
	}

	/**
	 * Parses session.bandwidth as an int and shifts it left by 10, which multiplies it by 1024;
	 * "100" gives "102400". Non-numeric text throws NumberFormatException.
	 */
	public String getBandrate() {
		//宽带单位kbps
		return new StringBuilder(String.valueOf(Integer.parseInt(session.bandwidth)<<10)).toString();
	}

	public String getCityCode() {
		return session.cityCode;
	}

	public String getMaxSpeed() {
		return speedStats.maxSpeed;
	}

	public String getMinSpeed() {
		return speedStats.minSpeed;
	}

	public String getaccount() {
		return session.account;
	}

	public String speed() {
		return lastSpeed;

	}
	/**
	 * statusCode is set to 1 before SpeedInitThread starts, so the loop waits until that value
	 * changes. The loop gives up after 10 one-second sleeps, and sampling and testing start either
	 * way.
	 */
	public void speedinit(){
		int waitCount = 0;

		statusCode=1;
		new SpeedInitThread(this).start();
		speedStats.receivedBytes = 0;
		speedStats.stopped = false;
		// 等待初始化结果，最多等待10次
		while (statusCode == 1) {
			System.out.println("statuscode"+statusCode);
			if (statusCode == 0 || waitCount == 10 || statusCode == -1) {
				break;
			}
			TimeUtil.sleep(1000);
			waitCount++;
		}

		// A timer is created only when none exists, so repeated calls reuse it until exit_speed
		// clears it; schedule with delay 0 runs the task once, at once.
		if (timer == null) {
			timer = new Timer();
			sampleTask = new SampleTimerTask(this);
			timer.schedule(sampleTask,0);// 定时读取速度
		}
		SpeedTester tester = new SpeedTester(session, speedStats);
		tester.start();
		ModeThread modThread = new ModeThread(this);
		modThread.start();
	}
	/**
	 * isTest is the number of samples to record. A compName equal to routeMode sets mode "2" and
	 * waits for DHCP; bridgeMode sets mode "1" and dials PPPoE with user and password. Any other
	 * name sets mode "3" and starts testing at once.
	 */
	public void start_speed(String compName, int isTest, String user,
			String password) {
		sampleCount = isTest;// 从前端接收的抽样次数(数字)
		samples = new int[sampleCount];// 初始化抽样信息数组

		if (routeMode.equals(compName)) {
			speedStats.mode="2";
			try {
				new DialerTask(context).prepare();
				if (!PPPOE.isOpened()) {
					PPPOE.open();
				}
				if (NotifyChecker.dhcpState != 0) {
					PPPOE.startDhcp();
					// Polls every 100 ms with no timeout until a 163 callback sets dhcpState to 0
					// or 1; the caller's thread stays blocked until then.
					while (true) {
						if (NotifyChecker.dhcpState == 0) {
							break;
						}
						TimeUtil.sleep(100);
						if (NotifyChecker.dhcpState == 1) {
							break;
						}
					}
				}
				
				Toast.makeText(context, NotifyChecker.getDHCPState()+"", Toast.LENGTH_SHORT).show();
				if (NotifyChecker.dhcpState == 0) {// DHCP成功

					speedinit();// 开始测速
				}
			} catch (Exception e) {
				// Any exception on this path, including one from prepare or PPPOE, is recorded as
				// DHCP failure, and no test starts.
				NotifyChecker.dhcpState = NotifyChecker.dhcpFailed;
			}
		} else if (bridgeMode.equals(compName)) {
			speedStats.mode="1";
			try {
				new DialerTask(context).prepare();
				// When PPPOE already reports state 1, no dial happens, and the test starts only if
				// pppoeState is still 0 from an earlier dial.
				if (PPPOE.getPppoestate() != 1) {
					PPPOE.dial(user, password);
					// 等待拨号结果
					while (NotifyChecker.pppoeState != 0 && NotifyChecker.pppoeState != 1
							&& NotifyChecker.pppoeState != 2) {
						TimeUtil.sleep(100);
					}
				}
				if (NotifyChecker.pppoeState == 0) {// 拨号成功

					speedinit();// 开始测速
				}
			} catch (Exception e) {
				NotifyChecker.pppoeState = NotifyChecker.pppoeError;
			}
		}
		else{
			speedStats.mode="3";
			speedinit();

		}
	}

	/**
	 * Setting stopped makes recordSample ignore further calls, and statusCode -1 also ends a
	 * pending wait in speedinit. Unlike exit_speed, it leaves the timer and the dial connection as
	 * they are.
	 */
	public void stop_speed() {
		sampleIndex = 0;// 初始化收样Index
		speedStats.stopped = true;// 设置停止抽样信号
		speedStats.startTime = 0;// 初始化开始抽样时间
		speedStats.receivedBytes = 0;
		session.sampleCache.clear();// 清理掉已经缓存的抽样信息
		statusCode = -1;
	}
}
