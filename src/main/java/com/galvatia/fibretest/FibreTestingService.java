/*
 * Measures optical power by reading an ADC through the inherited lyt_gpio_ctl and lyt_adc calls.
 * getTestData loads per-wavelength offsets from a key=value file, sets the gain to step 2, then
 * starts a timer task every 20 ms that fills a 16-sample batch, moves the gain step when a reading
 * leaves the 320–3840 window, and turns each full batch into a dBm string. The calling thread
 * polls that string every 400 ms and returns the first non-empty value, or throws after two
 * minutes. The timer thread and the caller share list, amp and resultData, and the timer keeps
 * sampling until stop is called.
 */
package com.galvatia.fibretest;

import android.os.SystemClock;

import com.galvatia.util.FileOpertor;
import com.jyq.lyt_demo.lyt_demo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FibreTestingService extends lyt_demo {

	private static final String WAVE_LENGTH_1310NM = "1310nm";

	private static final String WAVE_LENGTH_1490NM = "1490nm";

	private static final String WAVE_LENGTH_1550NM = "1550nm";

	private static final int MAX_COUNT = 200;

	private static final int maxValue = 1023;

	// 测试AD值应该在320---3840？
	private final double AD_MAX = 3840;// ADC最大值
	private final double AD_MIN = 320;// ADC最小值

	private int m_flag = 16;// 16个数据，去掉最大的和最小的，求平均值
	private int amp = 2;// 增益(初始化的增益必须为2)
	private int wave = 0;// 波长修正系数索引
	/**
	 * Holds Double samples across timer ticks; it is emptied only when the gain changes or a batch
	 * has been converted.
	 */
	private List list = new ArrayList();// 全局变量，避免每次都被清空
	private final int AD_LENGTH = 16; // 一组采样数
	private final int LOW = -40;// dbm
	/**
	 * Indexed by amp, so it must keep four entries for gain steps 0 to 3.
	 */
	private double rank_coef[] = { -25, -35, -45, -55 };// 4个档位修正系数
	/**
	 * Indexed by wave, which stays 0 in this class.
	 */
	private double wave_coef[] = { 0, 0 };// 波长修正系数
	private double m_variance1310 = 0;// 1310光纤的修正系数变量
	private double m_variance1490 = 0;// 1490光纤的修正系数变量
	private double m_variance1550 = 0;// 1550光纤的修正系数变量
	
	private final String key_1310 = "1310";// 1310光纤的修正系数字符串
	private final String key_1490 = "1490";// 1490光纤的修正系数字符串
	private final String key_1550 = "1550";// 1550光纤的修正系数字符串
	private Timer mTimer;
	private double addata = 0;
	private double m_standardValue = -100;
	private List<String> dataList = new ArrayList<String>();
	private final String filePath_adjust = "/data/data/com.galvatia.fibretesting/adjust.txt";// 修正值文件
	private DecimalFormat df1 = new DecimalFormat("##0.0");
	private DecimalFormat df2 = new DecimalFormat("###.00");
	private double m_average = 0;
	private int A0 = 3;
	private int A1 = 4;
	private int ADC = 0;
	private volatile String resultData = "";

	public String getTestData()
	{
		List<String> tmpDatas = FileOpertor.readFileByLines(filePath_adjust);
		for (int i = 0; i < tmpDatas.size(); i++) {
			// Each line is split on "=", with the key before it and the value after it; a line
			// without "=" throws ArrayIndexOutOfBoundsException, and a value that is not a number
			// makes Double.valueOf throw, ending the call.
			String[] array = tmpDatas.get(i).split("=");
			if (array[0].equals(key_1310)) {
				m_variance1310 = Double.valueOf(array[1]);
			}
			if (array[0].equals(key_1490)) {
				m_variance1490 = Double.valueOf(array[1]);
			}
			if (array[0].equals(key_1550)) {
				m_variance1550 = Double.valueOf(array[1]);
			}
		}

		// Cleared so the poll below waits for a reading from this run.
		resultData = "";
		iniComponent();
		mTimer = new Timer();
		try {
			// First run after 20 ms and then every 20 ms, so a 16-sample batch needs at least 320
			// ms.
			mTimer.schedule(getTestTimeTask(), 20, 20);
		} catch (Exception e) {

		}
		
		long time = System.currentTimeMillis();
		while(true)
		{
			// 2 * 60 * 1000 = 120000 ms.
			if(System.currentTimeMillis() - time >= 2 * 60 * 1000)
			{
				throw new RuntimeException("Get Data Error!");
			}
			SystemClock.sleep(400);
			// resultData is volatile, so the value written on the timer thread is seen here.
			if(resultData != null && !resultData.trim().equals(""))
			{
				break;
			}
		}
		return resultData;

	}

	public void stop()
	{
		if(mTimer != null)
		{
			mTimer.cancel();
		}
	}
	private TimerTask getTestTimeTask() {
		return new TimerTask() {
			@Override
			public void run() {
				double fdbm;
				try {
					// A -1 result is a failed read and the tick is skipped.
					addata = getData();// 取AD转换的值
					if (addata != -1) {
						// 测试时不超档
						if (list.size() < m_flag)// flag=16
						{
							list.add(addata);
							// A changed gain empties the batch, including this sample, so readings
							// from different gains are never averaged together.
							if (list.size() > 1) {
								if (controlAMP(addata))
									list.clear();
							}
						} else // 取flag(16)组数据
						{
							// The sample read on this tick is not in the batch; it becomes the
							// first sample of the next one.
							fdbm = countData();// 计算fdbm
							fdbm = fdbm + m_variance1490;
							m_average = fdbm;
							// Clamps to -50..10 dBm, so -63.2 reports as -50.0.
							if (m_average < -50) {
								m_average = -50;
							} else if (m_average > 10) {
								m_average = 10;
							}
							resultData = df1.format(m_average);
							list.clear();
							list.add(addata);
						}
					}
				} catch (Exception e) {
				}
			}
		};
	}

	/**
	 * 档位控制 AD越大,需缩小增益
	 */
	private boolean controlAMP(double addata) {
		// At step 0 or step 3 the limit is reached and false is returned, keeping the reading.
		// Example: amp 2 and a reading of 4000 lowers amp to 1 and returns true.
		boolean flag = false;
		if ((addata > AD_MAX) && (amp != 0)) {
			flag = true;
			amp -= 1;
			adaptAMP();
		} else if ((addata < AD_MIN) && (amp != 3)) {
			flag = true;
			amp += 1;
			adaptAMP();
		}
		return flag;
	}

	/**
	 * 适应增益
	 */
	private void adaptAMP() {
		// amp is written as a two-bit code, A0 as bit 0 and A1 as bit 1; amp 1 gives A0=1, A1=0.
		// Values outside 0..3 leave the pins unchanged.
		if (amp == 0) {
			lyt_gpio_ctl(A0, 0);
			lyt_gpio_ctl(A1, 0);
		} else if (amp == 1) {
			lyt_gpio_ctl(A0, 1);
			lyt_gpio_ctl(A1, 0);
		} else if (amp == 2) {
			lyt_gpio_ctl(A0, 0);
			lyt_gpio_ctl(A1, 1);
		} else if (amp == 3) {
			lyt_gpio_ctl(A0, 1);
			lyt_gpio_ctl(A1, 1);
		}
	}

	/**
	 * 取AD值
	 */
	private double getData() {
		double ret = -1;
		long adValue = lyt_adc(ADC);
		if (adValue == -1) {
			ret = -1;
		} else {
			ret = adValue;
		}
		return ret;
	}

	/**
	 * 算法处理及dbm运算
	 */
	private double countData() {
		int i;
		double maxvalue, minvalue;
		double ad_sum = 0;
		double ad_data = 0;
		double fdbm = 0;
		for (i = 0; i < list.size(); i++) {
			ad_sum += Double.valueOf(list.get(i).toString());
		}
		maxvalue = -1000;
		minvalue = 20000;
		for (i = 0; i < list.size(); i++) {
			if (maxvalue < Double.valueOf(list.get(i).toString()))
				maxvalue = Double.valueOf(list.get(i).toString());
			if (minvalue > Double.valueOf(list.get(i).toString()))
				minvalue = Double.valueOf(list.get(i).toString());
		}
		// Drops one largest and one smallest sample and divides by 14, which assumes 16 entries.
		// Example: sum 16000, max 1100, min 900 gives 14000 / 14 = 1000; 10·log10(1000) = 30, and
		// at amp 2 adding -45 gives -15 dBm.
		ad_data = (ad_sum - maxvalue - minvalue) / (AD_LENGTH - 2);
		// A zero mean would make log10 return -Infinity, so only the coefficients are used.
		if (ad_data == 0) {
			fdbm = rank_coef[amp] + wave_coef[wave];
		} else {
			fdbm = 10 * Math.log10(ad_data) + rank_coef[amp] + wave_coef[wave];
		}
		return fdbm;
	}

	/**
	 * 组件初始化，增益设为2档
	 */
	private void iniComponent() {
		// Drives GPIO 2 high and waits 500 ms before the gain pins are set.
		lyt_gpio_ctl(2, 1);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}// 等待开启
		int ret;
		lyt_gpio_ctl(A0, 0);
		// Only A1's result is checked; -1 aborts with an exception.
		ret = lyt_gpio_ctl(A1, 1);
		if (ret == -1) {
			throw new RuntimeException("The port cannot be opened!");
		}
		// Step 2 matches the A0=0, A1=1 code just written.
		amp = 2;
	}
}
