/*
 * Stores each Location passed to onLocation in lastLocation, replacing the previous one; it stays
 * null until the first call.
 */
package com.baiduloc;

import android.location.Location;

import com.baidu.location.LocationListener;

// 定位监听：保存最近一次收到的位置
public class MyLocationListener implements LocationListener {
	public Location lastLocation;

	@Override
	public void onLocation(Location fix) {
		lastLocation = fix;
	}
}
