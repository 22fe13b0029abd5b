/*
 * Holds the error-statistic bundle-list key, equal to ClientBundleListErrorStatisticKey.value.
 */
package com.ralvivan.function.messages;

public class BundleListErrorStatisticKey {

	public static final String value = "ExtraKey_Data_BundleList_ErrorStatistic";
}
