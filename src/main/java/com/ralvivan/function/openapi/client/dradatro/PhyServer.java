/*
 * Singleton that owns the modem connection and the gatherers that poll it. getInstance binds a
 * context and handler and resets the parsers. startWorker runs connect on a worker thread; on
 * success connect posts EVENT_CONNECTED and applies the stored mode, and MODE_RESTART starts the
 * ElapsedTimer and StateGatherer threads. Gatherers call readLines, which sends a command and
 * parses the reply into static lists, and UI code takes copies through the copy methods. shutdown
 * stops the worker, applies MODE_SHUTDOWN, closes the socket and clears the singleton.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PSDL数据服务器,该服务器从Modem获得指定的数据，缓存起来，由UI获得。
 */
public class PhyServer implements Runnable
{
	/**
	 * Cleared by shutdown, so the next getInstance builds a fresh server.
	 */
	private static PhyServer instance = null;

	/**
	 * Event codes reuse framework attribute ids as distinct Handler what values; receivers must
	 * compare against these constants.
	 */
	public static final int EVENT_CACHE_HINT = android.R.attr.cacheColorHint;

	public static final int EVENT_DIAL = android.R.attr.dial;
	public static final int EVENT_DSL_CONFIG_REFRESH = android.R.attr.hand_hour;
	public static final int EVENT_ROUTE_REFRESH = android.R.attr.hand_minute;
	public static final int EVENT_CHECKED = android.R.attr.checked;

	public static final int EVENT_FORMAT = android.R.attr.format;
	public static final int EVENT_CONNECTING = android.R.attr.tint;
	public static final int EVENT_CONNECTED = android.R.attr.baselineAlignBottom;
	public static final int EVENT_CONNECT_FAILED = android.R.attr.cropToPadding;
	public static final int EVENT_ERROR = android.R.attr.layout_centerHorizontal;
	private static final int EVENT_TRANSCRIPT_MODE = android.R.attr.transcriptMode;

	// modes handled by applyMode()
	public static final int MODE_RESTART = 2;
	public static final int MODE_PAUSE = 3;
	public static final int MODE_SHUTDOWN = 4;

	/**
	 * Used by connect; reconnect waits only 5000 ms.
	 */
	public static final long CONNECT_TIMEOUT_MS = 60 * 1000;

	// 存放Route列表
	static List routeCache = new ArrayList();
	/**
	 * These lists are static, so they are shared by every PhyServer and outlive shutdown; parsers
	 * fill them and gatherers clear some on failure.
	 */
	static List statsList = new ArrayList();

	static List dslRouteList = new ArrayList();
	static List dslConfigList = new ArrayList();

	static List vcList = new ArrayList();

	private final String logTag = "PhyServer";
	private Context context;

	private ModemSocket modem;

	/**
	 * applyMode starts threads for portGather and stateGather; the other gatherers run inside
	 * StateGatherer.gather on that thread, or on a caller's thread as in fillVcBundle.
	 */
	PhyUpPoller alarmGather = new PhyUpPoller(this);
	RouteGatherer routeGather = new RouteGatherer(this);
	DslConfigGatherer dslConfigGather = new DslConfigGatherer(this);
	DslStatsPoller vcGather = new DslStatsPoller(this);
	private ElapsedTimer portGather = new ElapsedTimer(this);
	private StateGatherer stateGather = new StateGatherer(this);
	AtmVcPoller linkGather = new AtmVcPoller(this);

	/**
	 * When null, sendMessage and the gatherers' events are dropped.
	 */
	Handler handler;
	long startTime = 0, lastTime = 0;
	/**
	 * Incremented by StateGatherer on each entry into showtime and appended by
	 * copyDslConfigWithCount; getInstance does not reset it.
	 */
	int activeCount = 0;
	Thread worker = null;

	private PhyServer()
	{
		this(null);
	}

	private PhyServer(Handler handler)
	{
		this(null, handler);
	}

	private PhyServer(Context context, Handler handler)
	{
		DebugLog.logInfo(logTag, "PhyServer" + "初始化");
		this.context = context;
		this.handler = handler;
		
	}

	/**
	 * Reuses the existing instance but replaces its context and handler on every call, and resets
	 * the parser factory each time.
	 */
	public static PhyServer getInstance(Context context, Handler handler)
	{
		if (instance == null){
			instance = new PhyServer();
		}
		instance.context = context;
		instance.handler = handler;
		// 清存放modem连接返回数据的构造服务类
		ParserFactory.reset();
		return instance;
	}

	/**
	 * Posts with a 500 ms delay, unlike Gatherer.sendEvent, which posts at once.
	 */
	final void sendMessage(int what, int arg1, int arg2, Object obj)
	{
		if (null != handler)
		{
			Message m = handler.obtainMessage(what, arg1, arg2, obj);
			handler.sendMessageDelayed(m, 500);
		}
	}

	/**
	 * 向Modem发送命令，处理返回结果. 若返回的结果无效，一般是字段数为0，说明在当前上下文中不合适的指令，将不接受结果.
	 * 
	 * @param cmd
	 *            命令
	 * @param dst
	 *            存放待填写的数据的数据结构
	 * @param timeout
	 *            超时(毫秒), 小于500时按500计
	 * @return 是否成功读取完毕
	 * @throws java.io.IOException
	 */
	synchronized boolean readLines(String cmd, List dst, int timeout) throws IOException, InterruptedException
	{
		if (timeout < 500)
		{
			timeout = 500;
		}
		// The method is synchronized, like modifyDslConfig and modifyVcConfig, so these exchanges
		// with the modem never interleave.
		List receivedStringList = modem.sendCommand(cmd, timeout);
		if (receivedStringList != null)
		{
			DebugLog.logDebug(logTag, "receivedStringList.size() = " + receivedStringList.size());
			if (receivedStringList.size() > 0)
			{
				// The parser is chosen from the command text and writes into dst; dst is left
				// untouched when the reply is null or empty.
				ParserFactory.getParserForCommand(cmd, dst).parse(receivedStringList);
				return true;
			}
		}

		return false;
	}

	/**
	 * target is cleared even when source is null, and false is returned then. The copy holds the
	 * same element objects as source.
	 */
	private boolean copyAll(List target, List source)
	{
		boolean copied = false;
		if (target != null)
		{
			target.clear();
		}
		if (source != null && target != null)
		{
			target.addAll(source);
			copied = true;
		}
		return copied;
	}

	/**
	 * Values matching no case, such as the initial -1, do nothing. MODE_RESTART starts each thread
	 * only if it is not alive. MODE_PAUSE has no break, so it continues into the MODE_SHUTDOWN
	 * steps and also interrupts portGather.
	 */
	void applyMode(final int mode)
	{
		switch (mode)
		{
			case MODE_RESTART:
				if (!portGather.isThreadAlive())
				{
					portGather.start();
				}
				if (!stateGather.isThreadAlive())
				{
					stateGather.start();
				}
				break;
			case MODE_PAUSE:
				if (worker != null && worker.isAlive())
				{
					worker.interrupt();
				}
				if (stateGather != null)
				{
					stateGather.interruptThread();
				}
			case MODE_SHUTDOWN:
				if (worker != null && worker.isAlive())
				{
					worker.interrupt();
				}
				if (portGather != null)
				{
					portGather.interruptThread();
				}
				if (stateGather != null)
				{
					stateGather.interruptThread();
				}
				break;
		}
	}

	/**
	 * Makes the next StateGatherer pass re-read the config and post a refresh.
	 */
	private void markStateDirty()
	{
		if (stateGather != null)
		{
			stateGather.needsRefresh = true;
		}
	}

	public int getActiveCount()
	{
		return activeCount;
	}

	/**
	 * A name containing "Multi" selects the multi command, any other the adsl2plusauto one; e.g.
	 * "ADSL2+ Multi" sends multi. The commit waits up to 5 s. Every return after the null check
	 * marks the state dirty, but an InterruptedException leaves this method without doing so.
	 */
	public synchronized Boolean modifyDslConfig(final String selectedConfigName) throws InterruptedException
	{
		String cmd;
		if (selectedConfigName == null || modem == null)
		{
			return false;
		}
		cmd = selectedConfigName.contains("Multi") ? "modify dsl config multi" : "modify dsl config adsl2plusauto";

		try
		{

			List receivedStringList = modem.sendCommand(cmd, 1000);
			if (receivedStringList != null)
			{
				DebugLog.logDebug(logTag, "getCurrentVpiVci receivedStringList.size() = " + receivedStringList.size());

				receivedStringList = modem.sendCommand("commit", 5000);
				if (receivedStringList == null)
				{
					markStateDirty();
					return false;
				}
				else
				{
					markStateDirty();
					return true;
				}

			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		markStateDirty();
		return false;
	}

	/**
	 * Stays -1 until setMode is called, so connect starts no gatherer threads before
	 * setMode(MODE_RESTART).
	 */
	private int mode = -1;

	public void setMode(int newMode)
	{
		mode = newMode;
	}

	/**
	 * Skips a thread already flagged interrupted and waits at most 3 s for it to end; an interrupt
	 * of the caller during the wait is printed and swallowed.
	 */
	public void stopThread(Thread worker)
	{
		if (worker != null && !worker.isInterrupted())
		{
			worker.interrupt();
			try
			{
				worker.join(3000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the bundle, then runs queryAtmVc on the caller's thread. An entry whose name contains
	 * aal5-N, for N from 1 to 7, fills slot N-1: "aal5-3" sets NAME2, VCI2 and VPI2. A later entry
	 * for the same slot overwrites an earlier one, and true is returned even when nothing matched.
	 */
	public boolean fillVcBundle(Bundle vcBundle) throws InterruptedException
	{

		if (vcBundle == null)
		{
			return false;
		}

		vcBundle.clear();

		if (linkGather.queryAtmVc())
		{
			for (int i = 0; i < vcList.size(); i++)
			{
				Map m = (Map) vcList.get(i);
				if (m.containsKey("name"))
				{
					String name = (String) m.get("name");
					if (name.contains("aal5-1"))
					{
						String VCI = (String) m.get("VCI");
						String VPI = (String) m.get("VPI");
						vcBundle.putString("NAME0", "aal5-1");
						vcBundle.putString("VCI0", VCI);
						vcBundle.putString("VPI0", VPI);
					}
					if (name.contains("aal5-2"))
					{
						String VCI = (String) m.get("VCI");
						String VPI = (String) m.get("VPI");
						vcBundle.putString("NAME1", "aal5-2");
						vcBundle.putString("VCI1", VCI);
						vcBundle.putString("VPI1", VPI);
					}
					if (name.contains("aal5-3"))
					{
						String VCI = (String) m.get("VCI");
						String VPI = (String) m.get("VPI");
						vcBundle.putString("NAME2", "aal5-3");
						vcBundle.putString("VCI2", VCI);
						vcBundle.putString("VPI2", VPI);
					}
					if (name.contains("aal5-4"))
					{
						String VCI = (String) m.get("VCI");
						String VPI = (String) m.get("VPI");
						vcBundle.putString("NAME3", "aal5-4");
						vcBundle.putString("VCI3", VCI);
						vcBundle.putString("VPI3", VPI);
					}
					if (name.contains("aal5-5"))
					{
						String VCI = (String) m.get("VCI");
						String VPI = (String) m.get("VPI");
						vcBundle.putString("NAME4", "aal5-5");
						vcBundle.putString("VCI4", VCI);
						vcBundle.putString("VPI4", VPI);
					}
					if (name.contains("aal5-6"))
					{
						String VCI = (String) m.get("VCI");
						String VPI = (String) m.get("VPI");
						vcBundle.putString("NAME5", "aal5-6");
						vcBundle.putString("VCI5", VCI);
						vcBundle.putString("VPI5", VPI);
					}
					if (name.contains("aal5-7"))
					{
						String VCI = (String) m.get("VCI");
						String VPI = (String) m.get("VPI");
						vcBundle.putString("NAME6", "aal5-7");
						vcBundle.putString("VCI6", VCI);
						vcBundle.putString("VPI6", VPI);
					}
				}
			}
			return true;
		}
		return false;

	}

	/**
	 * Rejects null or empty arguments and a missing modem. ifName "aal5-1", vpi "0" and vci "35"
	 * build "modify atm vc intf ifname aal5-1 vpi 0 vci 35". True only when both the command and
	 * the commit get replies, and then linkGather is asked to rerun.
	 */
	public synchronized boolean modifyVcConfig(String ifName, String vpi, String vci) throws InterruptedException
	{
		if (ifName == null || vpi == null || vci == null || ifName.length() == 0 || vpi.length() == 0 || vci.length() == 0
				|| modem == null)
		{
			return false;
		}

		String cmd = "modify atm vc intf ifname " + ifName + " vpi " + vpi + " vci " + vci;
		try
		{
			List receivedStringList = modem.sendCommand(cmd, 500);
			if (receivedStringList != null)
			{
				DebugLog.logDebug(logTag, "getCurrentVpiVci receivedStringList.size() = " + receivedStringList.size());

				receivedStringList = modem.sendCommand("commit", 500);
				if (receivedStringList != null)
				{
					linkGather.requestRerun();
					return true;
				}
			}
		}
		catch (IOException e)
		{

			e.printStackTrace();
		}
		return false;
	}

	public boolean copyVcList(List target)
	{
		return copyAll(target, vcList);
	}

	public void refreshLink()
	{
		if (stateGather != null)
		{
			linkGather.requestRerun();
		}
	}

	public boolean copyRouteList(List target)
	{
		return copyAll(target, routeCache);
	}

	public boolean isRunning()
	{
		return false;
	}

	public boolean copyStatsList(List target)
	{
		return copyAll(target, statsList);
	}

	/**
	 * Posts EVENT_CONNECTING, waits up to 60 s for the modem, then logs in with modem.reconnect,
	 * closing the socket if login fails. The last exception is sent with EVENT_CONNECT_FAILED so
	 * the UI gets the reason. An interrupt returns false without posting any event.
	 */
	public boolean connect()
	{
		Exception ex = new Exception("");
		sendMessage(EVENT_CONNECTING, 1, 1, ex);
		modem = ModemSocket.getInstance();
		try
		{
			if (modem.waitForModem(CONNECT_TIMEOUT_MS))
			{
				if (modem == null)
				{
					DebugLog.logError(logTag, "PhyServer" + "发现一次空指针，退出");
					sendMessage(EVENT_CONNECT_FAILED, 1, 1, new Exception("Modem连接失败"));
					return false;
				}

				if (!modem.reconnect())
				{
					ex = new Exception("Modem登陆不成功");
					modem.closeSocket();
					modem = null;
				}
			}
			else
			{
				modem = null;
			}
		}
		catch (IOException e)
		{
			ex = e;
			e.printStackTrace();
			modem = null;
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
			modem = null;
			DebugLog.logInfo(logTag, "PhyServer" + "初始化线程检测到Interrupt，退出");
			return false;
		}
		if (modem == null)
		{
			sendMessage(EVENT_CONNECT_FAILED, 1, 1, ex);
			return false;
		}
		else
		{
			sendMessage(EVENT_CONNECTED, 1, 1, ex);
			applyCurrentMode();
		}
		return true;
	}

	public boolean copyDslRouteList(List target)
	{
		return copyAll(target, dslRouteList);
	}

	/**
	 * Same wait and login as connect with a 5 s wait, but it posts no events and applies no mode.
	 */
	public boolean reconnect() throws InterruptedException
	{
		modem = ModemSocket.getInstance();
		try
		{
			if (modem.waitForModem(5000))
			{
				if (!modem.reconnect())
				{
					modem.closeSocket();
					modem = null;
				}
			}
			else
			{
				modem = null;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			modem = null;
		}
		return modem != null;
	}

	/**
	 * Appends one map holding the current activeCount as text, e.g. {ActivedTimes=2}, after the
	 * copied entries; nothing is appended when the copy fails.
	 */
	public boolean copyDslConfigWithCount(List target)
	{
		boolean copied = copyAll(target, dslConfigList);
		if (copied)
		{
			String activedTimes = String.valueOf(getActiveCount());
			Map map = new HashMap<String, String>();
			map.put("ActivedTimes", activedTimes);
			target.add(map);
		}
		return copied;
	}

	/**
	 * The worker is stopped before the gatherer threads and the socket, and instance is cleared
	 * last. mode stays MODE_SHUTDOWN on this object.
	 */
	public void shutdown()
	{
		DebugLog.logWarn(logTag, "!!!!!!!!!!!!PhyServer正在退出");
		stopThread(worker);

		setMode(MODE_SHUTDOWN);
		applyCurrentMode();
		if (modem != null)
		{
			modem.closeSocket();
			modem = null;
		}
		instance = null;
	}

	/**
	 * Same copy as copyVcList.
	 */
	public boolean copyVcListOnce(List target)
	{
		return copyAll(target, vcList);
	}

	public void applyCurrentMode()
	{
		applyMode(mode);
	}

	/**
	 * Starts a worker only while the field is null; nothing here resets it, so a call after the
	 * thread has ended starts nothing.
	 */
	public void startWorker()
	{
		if (worker == null)
		{
			worker = new Thread(this);
			worker.start();
		}
	}

	/**
	 * The worker's whole job is one connect attempt.
	 */
	public void run()
	{
		connect();
	}
}
