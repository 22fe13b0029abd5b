/*
 * Error-statistic bundle-list key, equal to BundleListErrorStatisticKey.value.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ClientBundleListErrorStatisticKey {

	public static final String value = "ExtraKey_Data_BundleList_ErrorStatistic";
}
