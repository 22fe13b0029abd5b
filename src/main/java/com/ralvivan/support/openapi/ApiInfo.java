/*
 * Reports the library version and whether the running platform is supported. getVersion builds a
 * new Version each time, but every instance reads the same static fields, so all report 2.1.2.49.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.SystemPlatform;

/**
 * 可查询当前Api库版本
 */
public final class ApiInfo
	{
		/** @hide */
		private ApiInfo()
			{
			}

		/** @deprecated */
		@Deprecated
		private static final float Ver = 2.7f;

		public static final class Version
			{
				private static int	major		= 2;

				private static int	minor		= 1;

				private static int	patch		= 2;

				private static int	revision	= 49;

				private Version()
					{

					}

				/** 获取主版本号 */
				public int getMajor()
					{
						return major;
					}

				/** 获取次版本号 */
				public int getMinor()
					{
						return minor;
					}

				/** 获取补丁版本号 */
				public int getPatch()
					{
						return patch;
					}

				/** 获取修正版本号 */
				public int getReversion()
					{
						return revision;
					}

				@Override
				public String toString()
					{
						return major + "." + minor + "." + patch + "." + revision;
					}
			}

		/**
		 * @return 当前Api库版本号
		 * @deprecated 请使用{@link #getVersion()}
		 */
		@Deprecated
		public static float getVer()
			{
				return Ver;
			}

		/**
		 * 获取当前库版本号
		 * 
		 * @return 当前Api库版本号
		 */
		public static Version getVersion()
			{
				return new Version();
			}

		/**
		 * Returns true in every case, so callers that check it, such as
		 * StBarcodeScanner.getInstance, always go on.
		 */
		static boolean mayUhfExits()
			{
				return true;
			}

		static boolean mayBarcodeExits()
			{
				return true;
			}

		/**
		 * 平台是否支持当前API库，用户一般在使用前调用此接口*/
		public static boolean isPlatformCompatible()
			{
				// The null check on the SystemPlatform singleton comes first, so a missing
				// platform yields false instead of an exception.
				return SystemPlatform.getInstance() != null
						&& SystemPlatform.getInstance().getPlatformType() != SystemPlatform.PlatformType.Unknown;
			}
	}
