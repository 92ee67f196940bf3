/*
 * Keeps the client passed to init and calls its start on start, so init must be called first.
 */
package com.baiduloc;

import com.baidu.location.z;

// 百度定位：保存定位客户端并启动定位（监听器已在DouziKessen.onCreate中注册）
public class LocationActivity {
	private z mLocationClient;

	public void init(z client) {
		mLocationClient = client;
	}

	public void start() {
		mLocationClient.start();
	}
}
