/*
 * Callback receiving each line-quality code LineDataReciever computes from the second sample on.
 */
package com.galvatia.adsltestdata;

public interface QualityListener {

    void onQualityChanged(int quality);
}
