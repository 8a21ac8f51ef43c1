/*
 * Group topics activity that names AppTalkActivity as its next screen and receives an injected
 * Tracker field.
 */
package com.jalriro.app.circle;

import com.jalriro.app.talk.AppTalkActivity;
import com.jalriro.circle.groups.GroupsActivity;

import javax.inject.Inject;

import unnamed.Tracker;

/**
 * 应用通讯圈中讨论话题的活动
 * 
 * 
 */
public class AppGroupsActivity extends GroupsActivity 
{	
	@Inject Tracker tracker = null;
	
	/**
	 * 获取消息列表的活动类
	 */
	@Override
	public Class<?> getNextActivityClass()
	{
		return AppTalkActivity.class;
	}
}
