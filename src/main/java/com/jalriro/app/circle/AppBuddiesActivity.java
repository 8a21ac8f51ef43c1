/*
 * Buddies list activity that names AppGroupsActivity as its next screen and receives an injected
 * Tracker.
 */
package com.jalriro.app.circle;

import com.jalriro.circle.buddies.BuddiesActivity;

import javax.inject.Inject;

import unnamed.Tracker;

/**
 * 应用通讯圈中通讯录
 * 
 * 
 */
public class AppBuddiesActivity extends BuddiesActivity
{
	@Inject Tracker tracker = null;

	/**
	 * 获取讨论话题的活动类
	 */
	@Override
	public Class<?> getNextActivityClass() 
	{
		return AppGroupsActivity.class;
	}

	
}
