/*
 * addActivity puts each Activity into a plain LinkedList, duplicates included. finishAll walks
 * that list in insertion order and does not clear it, since the process exits right after.
 */
package com.lanverel.tetris.util;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 管理已打开的activity，用于一键退出：
 * finish所有的activity，然后退出java虚拟机(即System.exit(0))
 */
public class ActivityManager extends Application{
	private List activities = new LinkedList();
	private static ActivityManager instance;  
	  
	  // 单例模式中获取唯一的ActivityManager实例  
	  public static ActivityManager getInstance() {  
	    // Lazily creates the shared instance on the first call.
	    if(null == instance) {  
	      instance = new ActivityManager();  
	    }  
	    return instance;  
	  }  
	  
	  // 添加Activity到容器中  
	  public final boolean addActivity(Activity activity)  {  
	    return activities.add(activity);  
	  }  
	  
	  // 遍历所有Activity并finish  
	  public final void finishAll() {
		Iterator it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = (Activity) it.next();  
		      activity.finish();
		}
	    System.exit(0);  
	  }  
}
