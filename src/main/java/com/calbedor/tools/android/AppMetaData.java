package com.calbedor.tools.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppMetaData
{

	/**
	 * 根据请求的key取得application的meta data中设置的字符串值
	 * 
	 * @param context
	 *            此apk的运行环境
	 * @param key
	 *            请求的meta data的key
	 * @return 返回mete data中指定key所设置的字符串值，如果未能取得，则返回为null
	 */
	public static String getMetaDataString(Context context, String key)
	{
		// A meta-data value that is not a String makes this cast throw ClassCastException.
		return (String)getMetaData(context, key);
	}

	/**
	 * 根据请求的key取得application的meta data中设置的值
	 * 
	 * @param context
	 *            此apk的运行环境
	 * @param key
	 *            请求的meta data的key
	 * @return 返回mete data中指定key所设置的值，如果未能取得，则返回为null
	 */
	private static Object getMetaData(Context context, String key)
	{
		// Stays null when the application has no meta-data bundle or the key is absent.
		Object metaData = null;
		try
		{
			Bundle bundle = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (bundle != null)
			{
				metaData = bundle.get(key);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Looking up this app's own package name is not expected to fail, but a failure yields
			// null.
			return null;
		}
		return metaData;
	}
}
