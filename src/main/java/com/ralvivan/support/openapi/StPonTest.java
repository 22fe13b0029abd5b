/*
 * Drives an optical power meter through OpticalPowerHelper as one object per process.
 * start(WaveLength) opens and prepares the helper if needed, sets the wavelength and registers a
 * listener. The listener puts readings for that wavelength into a bounded queue, and getPower()
 * takes the next one. The listener and start() share the queue and orderedWaveLengthBase. start()
 * must succeed before getPower(), which otherwise throws IllegalStateException; stop() closes the
 * helper.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.OpticalPowerHelper;
import com.ralvivan.OpticalPowerInfo;
import com.ralvivan.OpticalSessionManager;
import com.ralvivan.WaveLengthBase;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**光功率计<br>
 * 同一个进程中采用{@link #getInstance()}获取唯一对象.<br>
 * 应按序调用，过程如下：
 * <ol>
 * <li>{@link #start(WaveLength)}//启动光功率测试</li>
 * <li>{@link #getPower()}//当前光功率读取</li>
 * <li>{@link #start(WaveLength)}//切换波长</li>
 * <li>...</li>
 * <li>{@link #stop()}//停止测试</li>
 * </ol>
 */
public final class StPonTest
	{
		/**获取唯一对象<br>
		 * 在同一个进程中采用此方法获取唯一对象.<br>
		 */
		public static synchronized StPonTest getInstance()
			{
				if (mSinglton == null)
					{
						mSinglton = new StPonTest();
					}
				return mSinglton;
			}

		public final OpticalPowerHelper	mOpticalPowerHelper	= OpticalPowerHelper.getInstance();

		static StPonTest			mSinglton;

		private StPonTest()
			{
			};

		/**
		 * n条光功率匹配的光功率数据
		 * */
		private final ArrayBlockingQueue<OpticalPower>	rslts						= new ArrayBlockingQueue<OpticalPower>(
																							1000);

		/**
		 * Set to true whenever start() registers the listener; getPower checks it together with
		 * isOpened().
		 */
		private boolean orderedReporting = false;

		/**
		 * Written by start(); the listener drops every reading whose wavelength is not this exact
		 * object.
		 */
		private WaveLengthBase orderedWaveLengthBase = null;

		OpticalPowerHelper.PowerListener onNewPowerReceived = new OpticalPowerHelper.PowerListener()
		{
			@Override
			public void onNewPowerReceived(OpticalPowerInfo opi)
			{
				if (opi == null || opi.getWaveLength()==null)
				{
					return;
				}				
				if (opi.getWaveLength() != orderedWaveLengthBase)
				{
					//非订阅波长的光功率数据不作处理
					return;
				}				

				try
				{
					// Once the queue holds 1000 entries the oldest reading is dropped to make room.
					OpticalPower op = new OpticalPower(opi.getWaveLength().toWaveLength(), opi.getPowerByDbm());
					// offer fails only when the queue is full. Removing the head frees a slot, and
					// the loop retries in case another reading took it first.
					while (!rslts.offer(op))
					{
						rslts.poll();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};


		/**
		 * 
		 * 功能：打开光功率，动态调整波长</br> 会持续到{@link #stop()}
		 * 
		 * @param wl
		 *            波长
		 * @return 是否成功
		 * @throws InterruptedException
		 * 
		 * 
		 */
		public synchronized boolean start(WaveLength wl) throws InterruptedException
			{
				boolean retVlu = false;
				try
					{
						// 转化为自有波长id
						WaveLengthBase nwl = WaveLengthBase.fromNm(wl.getWaveLenthByNm());
						if (nwl == null)
							{
								// 波长参数错误
								throw new IllegalArgumentException();
							}

						try
						{
							// First start: open, prepare, set the wavelength and listener, then
							// wait up to 2 s for a first reading to confirm the meter works.
							if (!mOpticalPowerHelper.isOpened())
							{
								mOpticalPowerHelper.open();
								mOpticalPowerHelper.prepare();

								// 完成光波长设置
								mOpticalPowerHelper.setWaveLength(nwl);
								this.orderedWaveLengthBase = nwl;

								// 注册接收光功率监听者
								mOpticalPowerHelper.clearMeasurements();

								mOpticalPowerHelper.setPowerListener(this.onNewPowerReceived);
								this.orderedReporting = true;

								
								// Old measurements and queued readings are cleared first, so the 2
								// s poll succeeds only on a reading that arrives after this setup.
								rslts.clear();
								// The poll takes the confirming reading out of the queue, so the
								// first getPower() returns a later one.
								OpticalPower rslt = rslts.poll(2000, TimeUnit.MILLISECONDS);
								if (rslt != null)
								{
									// 已经成功
									retVlu = true;
								}
								else
								{
									// 打开光功率测试超时
									retVlu = false;
								}
							}
							else
							{
								// 已经打开光功率测试
								if (!this.orderedReporting)
								{
									// The helper is already open, for example from an earlier
									// start(); the listener is only registered if it was not yet.
									mOpticalPowerHelper.setPowerListener(this.onNewPowerReceived);
									this.orderedReporting = true;
								}

								// Same wavelength as before: nothing is reset, and success is
								// returned without waiting for a reading.
								if (this.orderedWaveLengthBase == nwl)
								{
									// 已经输出了正确的波长
									retVlu = true;
								}
								else
								{
									// 需要调整波长
									mOpticalPowerHelper.setWaveLength(nwl);
									this.orderedWaveLengthBase = nwl;									
									//清除所有可能原先的旧的测量数据
									mOpticalPowerHelper.clearMeasurements();									
									rslts.clear();
									retVlu = true;

									//等待读到新的测量数据
									OpticalPower rslt = rslts.poll(2000, TimeUnit.MILLISECONDS);
									if (rslt != null)
									{
										// 已经成功
										retVlu = true;
									}
									else
									{
										// 打开光功率测试超时
										retVlu = false;
									}
								}
							}
						}
						catch (TimeoutException ex)
						{
							// 打开光功率测试超时
							ex.printStackTrace();
							retVlu = false;
						}
						catch (IOException ex)
						{
							// 打开光功率测试失败
							ex.printStackTrace();
							retVlu = false;
						}
						finally
						{
							// Any failure here, including no reading within the 2 s wait, closes
							// the helper, so the next start() takes the first-start path again.
							if (!retVlu)
							{
								// 操作失败
								mOpticalPowerHelper.close();
							}
						}
						if (!retVlu)
							{
								// 打开光功率测试模块失败
								return false;
							}
						// 本次测试与光网络终端业务互斥
						OpticalSessionManager.getInstance().onOpticalTestStarted();
					}
				catch (IllegalArgumentException e)
					{
						// 波长错误
						retVlu = false;
						// Only the wavelength error turns into a false return; the two cases below
						// print the exception and throw it again.
						e.printStackTrace();
					}
				catch (IllegalStateException e)
					{
						// 不应该
						retVlu = false;
						e.printStackTrace();
						throw e;
					}
				catch (InterruptedException e)
					{
						// 注册监听与取消线程被打断
						retVlu = false;
						e.printStackTrace();
						throw e;
					}
				return retVlu;
			}

		/**关闭光功率计<br>
		 * */
		public synchronized void stop()
			{
				// Also locks on the helper object itself. stop() does not clear rslts or
				// orderedReporting, so after it only the isOpened() check in getPower stops reads.
				synchronized (mOpticalPowerHelper)
					{
						mOpticalPowerHelper.close();						
					}
			}
		
		/**当前光功率计可以支持测试的波长
		 * */
		public WaveLength[] getSupportedWavelengths() {		
			// A new array is built on each call, so a caller that changes it does not affect later
			// calls.
			WaveLength[] rslt = 
			{			
				WaveLength.WL850nm,
				WaveLength.WL1300nm,
				WaveLength.WL1310nm, 
				WaveLength.WL1490nm, 
				WaveLength.WL1550nm,
				WaveLength.WL1625nm 
			};
			return rslt;
		}

		public synchronized OpticalPower getPower() throws IllegalStateException
			{
				// Example: before any start(), isOpened() is false and this throws; after a
				// successful start() both checks pass.
				if (!mOpticalPowerHelper.isOpened() || !orderedReporting)
					{
						// 应该先调用start()
						throw new IllegalStateException("please invoke start(WaveLength)first");
					}

				if (mOpticalPowerHelper != null && mOpticalPowerHelper.isOpened())
					{// 光功率仪器已经打开，则等待光功率计的数据
						OpticalPower p = null;
						try
							{
								// Waits up to 20 s for the next queued reading. Returns null on
								// timeout or interrupt, and the interrupt status is restored.
								p = rslts.poll(20000, TimeUnit.MILLISECONDS);
							}
						catch (InterruptedException e)
							{
								e.printStackTrace();
								Thread.currentThread().interrupt();
							}
						return p;
					}

				return null;
			}

		/**
		 * Inner data structure
		 */
		public enum WaveLength
			{
				// to be nm
				WL850nm(850), WL1300nm(1300), WL1310nm(1310), WL1490nm(1490), WL1550nm(1550), WL1625nm(1625);

				/**
				 * Set from the constructor argument, for example 1310 for WL1310nm; start() passes
				 * it to WaveLengthBase.fromNm.
				 */
				private int	mWaveLenthByNm	= 0;

				WaveLength(int wavelength)
					{
						this.mWaveLenthByNm = wavelength;
					}

				/**
				 * 统一使用ｎｍ单位
				 * 
				 * @return 波长
				 */
				public int getWaveLenthByNm()
					{
						return mWaveLenthByNm;
					}
			}

		/**
		 * Created only by the listener, from a WaveLengthBase reading turned back into a
		 * WaveLength with toWaveLength().
		 */
		public static final class OpticalPower
			{
				private WaveLength	wavelength;

				private double		dbm;


				public WaveLength getWaveLenth()
					{
						return wavelength;
					}

				public double getPowerByDbm()
					{
						return dbm;
					}

				private OpticalPower(WaveLength wvlgth, double dbm)
					{
						this.wavelength = wvlgth;
						this.dbm = dbm;
					}
			}

	}
