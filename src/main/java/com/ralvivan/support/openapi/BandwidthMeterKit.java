package com.ralvivan.support.openapi;

import java.util.Locale;

/**
 * 带宽仪速率报告：当前、平均、最大和评估速率（字节/秒）
 */
public class BandwidthMeterKit {
	private final long curr;
	private final long avg;
	private final long max;
	private final long eva;
	private boolean bitShow = false;

	public BandwidthMeterKit(long curr, long avg, long max, long eva) {
		this.curr = curr;
		this.avg = avg;
		this.max = max;
		this.eva = eva;
	}

	/** true 时以比特率(Kbps/Mbps)显示，否则以 KB/s 显示 */
	public void setBitShow(boolean bitShow) {
		this.bitShow = bitShow;
	}

	public String getCurrString() {
		return format(curr);
	}

	public String getAvgString() {
		return format(avg);
	}

	public String getMaxString() {
		return format(max);
	}

	public String getEvaString() {
		return format(eva);
	}

	private String format(long bytesPerSecond) {
		if (!bitShow) {
			return String.format(Locale.US, "%.2fKB/s", bytesPerSecond / 1024.0);
		}
		double kbps = bytesPerSecond * 8 / 1024.0;
		return kbps >= 1024 ? String.format(Locale.US, "%.2fMbps", kbps / 1024) : String.format(Locale.US, "%.2fKbps", kbps);
	}
}
