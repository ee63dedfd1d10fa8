/*
 * Reads this app's package info and sorts the active network connection into small integer codes,
 * using the PackageManager and ConnectivityManager reached through the given Context.
 */
package com.calbedor.tools.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceInfo {

	/**
	 * 取得包信息
	 */
	public static PackageInfo getPackageInfo(Context context) {
		PackageInfo info = null;
		PackageManager pm = context.getPackageManager();
		try {
			// 通过包名获得包信息(PackageInfo)
			info = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// When the package cannot be found, the trace is printed and null is returned, so
			// callers must check for null.
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 取得网络类型，移动终端网络类型定义 4:无法识别，目前未联网, 1:wifi,2:wap,3:net
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return 4;
		}

		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return 4;
		}

		int type;
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			String actnet = info.getExtraInfo();
			// A mobile connection with no extra info counts as unrecognised (4) even though a
			// network is active; otherwise a "wap" match in any letter case gives 2.
			if (actnet == null) {
				type = 4;
			} else if (actnet.toLowerCase().contains("wap")) {
				type = 2;
			} else {
				type = 3;
			}

		} else {
			// Every non-mobile connection type, not only Wi-Fi, is reported as 1.
			type = 1;
		}

		return type;
	}
}
