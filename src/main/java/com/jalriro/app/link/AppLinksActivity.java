/*
 * Embedded web view activity that shows the app links page for one filter and routes navigation
 * away from it. onResume registers for AboutAppNotification, tracks the AppLink screen and calls
 * loadLink. loadLink shows a loading dialog and opens the page only once the app's links for the
 * filter exist. openLink runs on the UI thread and either reruns the page setup script or builds
 * the start page and URL with a trackable query and loads the page. browse opens account links in
 * AccountActivity and non-internal links in AppWebActivity, then sets needsSetup.
 */
package com.jalriro.app.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalriro.app.web.AppWebActivity;
import com.jalriro.appexp.browser.CordovaEmbeddedWebviewActivityX;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.camtalk.R;
import com.jalriro.user.account.AccountActivity;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import unnamed.BrowserParams;
import unnamed.Loading;
import unnamed.NotificationCenter;
import unnamed.StringUtil;
import unnamed.Tracker;

/**
 * Web视图
 * 通过Web视图载入应用链接页面
 *
 */
public class AppLinksActivity extends CordovaEmbeddedWebviewActivityX
{
	@Inject Tracker tracker = null;
	@Inject Trackable trackable = null;
	@Inject AppX app = null;
	@Inject NotificationCenter notificationCenter = null;
	
	/**
	 * Read from the appLinksFilter intent extra. It selects the app's links in loadLink and fills
	 * the filter query of the built-in page.
	 */
	private String filter = null;
	/**
	 * Set by browse and cleared by openLink once window.jalriro.setUp() has run; while it is true,
	 * openLink skips rebuilding the page.
	 */
	private boolean needsSetup = false;
	
	/**
	 * 视图创建时调用
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		
		//获取参数
		filter = this.getIntent().getExtras().getString("appLinksFilter");
	}

	/**
	 * 视图准备就绪
	 */
    @Override
    public void onResume() 
    {
        // Registration is repeated on every resume and undone in onPause, so the notification
        // reloads the link only while the activity is in front.
        super.onResume();
        
        //监听事件
        this.registerNotifications();
        
        //路径统计
        this.tracker.trackScreen("AppLink");
        
        //启动加载
        this.loadLink();
    }
    
    /**
     * 视图失去焦点
     */
    @Override
    public void onPause() 
    {
        super.onPause();
        
        //注销监听
        this.unregisterNotifications();
    }

    /**
     * 注册通知
     */
	private void registerNotifications()
	{
		// This name list must match the one in unregisterNotifications, which removes
		// registrations by name only.
		String[] names = new String[] { "AboutAppNotification" }; 
		notificationCenter.register(names, new BroadcastReceiver()
	    {
	        @Override
	        public void onReceive(Context context, Intent intent) 
	        {
	        	AppLinksActivity.this.loadLink();
	        }
	    });
	}
	
	/**
	 * 注销通知
	 */
	private void unregisterNotifications()
	{
		String[] names = new String[] { "AboutAppNotification" }; 
		notificationCenter.unregister(names);
	}
    
	/**
	 * 加载链接
	 */
	private void loadLink()
	{
		//显示加载框
		Loading.show(this, this.getString(R.string.Load));
		
		//检测链接是否已载入
		if(app!=null && app.getApp()!=null && app.getApp().getAppLinks(filter)!=null) {
			// If app, its value or the filtered links are null, the loading dialog stays up and
			// nothing opens until a later loadLink call finds the links.
			this.finishLoading();
		}
	}

	/**
	 * 加载完成
	 */
	private void finishLoading()
	{
		//隐藏加载框
		Loading.hide();
		
		//打开链接
		openLink();	
	}
	
	/**
	 * 打开链接
	 */
	private void openLink()
	{		
		//运行页面
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				//创建链接解析器
				Gson gson = new GsonBuilder().create();
				
				//是否需要重新初始化页面
				if(needsSetup) {
					// After a browse, the setup script is rerun instead of building the URL and
					// loading the page again.
					AppLinksActivity.this.runJavascript("window.jalriro.setUp()");
					needsSetup = false;
				}
				//首次载入页面
				else {
					String landingUrl = AppLinksActivity.this.app.getApp().getWebLink("LandingPage");
					if(StringUtil.isNotEmpty(landingUrl) && StringUtil.isUrl(landingUrl)) {
						//如果是一个网址，则加载该网址
						AppLinksActivity.this.webConfig.setStartPage(landingUrl);																		
						// Example: if getUrl() gives U with no query, the new URL is
						// U?trackable=E, where E is the URL-encoded JSON of trackable from the
						// plain Gson.
						AppLinksActivity.this.webConfig.setUrl(AppLinksActivity.this.webConfig.getUrl() + (AppLinksActivity.this.webConfig.hasQuery()?"&":"?") + "trackable=" + StringUtil.urlEncode(gson.toJson(trackable)));
					} else {
						//如果不是，则加载内置网址
						AppLinksActivity.this.webConfig.setStartPage("index.html");									
						AppLinksActivity.this.webConfig.setUrl(AppLinksActivity.this.webConfig.getUrl() + (AppLinksActivity.this.webConfig.hasQuery()?"&":"?") + "filter=" + filter + "&trackable=" + StringUtil.urlEncode(gson.toJson(trackable)));
					}
						
					//载入页面
					AppLinksActivity.this.loadPage();
				}					
			}
		});
	}
	
	/**
	 * 浏览页面
	 */
	@Override
	public void browse(Context context, BrowserParams browser)
	{
		//网址
		String url = browser.getUrl();
		
		//处理内部链接
		if(StringUtil.isInternalLink(url)) {
			// Among internal links, only a first segment of account does anything; any other
			// internal link just sets needsSetup below.
			if(StringUtil.getFirstSegment(url).equals("account")) {
				this.openAccount();
			}
		} else {
			//参数
			Intent intent = new Intent();
	    	intent.setClass(context, AppWebActivity.class);
	    	
	        //跟踪链接
	        if(url.indexOf("trackable=")==-1) {
	            //构造链接
	            Gson trackableGson = this.createTrackableGson();	
	            // A trackable parameter is added only when the URL has none, using the filtered
	            // Gson from createTrackableGson.
	            browser.setTrackedUrl(url + (browser.hasQuery()?"&":"?") + "trackable=" + StringUtil.urlEncode(trackableGson.toJson(this.trackable)));
	        }
	    	
	        //语言
	        browser.setUrl(browser.getBaseUrl() + "?lang=" + trackable.getLanguage());
	        
	        //标题
	        String title = this.getString(R.string.app);
	        // At this point the tracked URL carries trackable if the link lacked it, and the plain
	        // URL has been reset to the base URL with lang from trackable; both travel in the
	        // browserObj extra.
	        browser.setFullscreen(true);
	        browser.setTitle(title);
	        browser.setShowBar(false);
	    	
	    	//传递参数
	    	intent.putExtra("browserObj", browser);	    
	    	//打开链接
	    	this.startActivity(intent);	
		}
        
        //标记返回时需重新初始化页面
        this.needsSetup=true;
    }
    
	/**
	 * 打开账户
	 */
	private void openAccount()
	{
		Intent intent = new Intent();
		intent.setClass(this, AccountActivity.class);
    	startActivity(intent);
	}
	
     /**
     * 关闭活动
     */
    public void closeActivity(int viewId)
    {
    	finish();
    }
    
    /**
     * 重新载入页面
     */
    public void reloadPage(int viewId)
    {
    	//重载页面
        reload();
    }

	@Override
	public String getStartUrl() 
	{
		return null;
	}
    
    /**
     * 创建链接解析工具
     * 跳过名称包含appLinks的条目
     */
    private Gson createTrackableGson()
    {
    	 // The strategy skips the fields whose name contains "appLinks", and no class.
    	 return  new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() { 
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    // Any field whose name contains appLinks is skipped, so trackable JSON sent on
                    // through browse omits such fields, while openLink's plain Gson keeps them.
                    return field.getName().contains("appLinks");
                }
                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return false;
                }
            }).create();
    }
    
    
}
