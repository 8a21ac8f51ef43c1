/*
 * Web view screen that turns link clicks from its pages into app navigation. handleUrl sorts each
 * URL through StringUtil. App commands carry JSON in the BrowserParams data and go to three
 * handlers that open AppTalkActivity, CamShotActivityX or CamPicsActivity. Deep links and external
 * URLs are handed on in an ACTION_VIEW intent. Each handler ends without starting anything when
 * the data is empty, a required JSON key is missing, or category, identifier or name is empty. The
 * injected tracker records a page view on each resume.
 */
package com.jalriro.app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalriro.app.campics.CamPicsActivity;
import com.jalriro.app.camshot.CamShotActivityX;
import com.jalriro.app.talk.AppTalkActivity;
import com.jalriro.appexp.browser.CordovaWebviewActivityX;

import java.io.Serializable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BrowserParams;
import unnamed.Buddy;
import unnamed.AppObject;
import unnamed.DetectorConfig;
import unnamed.StringUtil;
import unnamed.Tracker;

public class AppWebActivity extends CordovaWebviewActivityX
{
	@Inject Tracker tracker = null;

	@Override
	public void onCreate( Bundle b )
	{
		super.onCreate( b );
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Runs on every resume, so coming back from a launched screen counts as another view of
		// "AppWeb".
		tracker.trackPage( "AppWeb" );
	}

	@Override
	public String getStartPage()
	{
		return null;
	}

	/**
	 * The checks run in order, so a URL classified as an app command is never tried as a deep link
	 * or external URL. Unknown commands and URLs that match no check are ignored.
	 */
	@Override
	public void handleUrl( Context context, BrowserParams params )
	{
		String url = params.getUrl();

		if ( StringUtil.isAppCommand( url ) )
		{
			String cmd = StringUtil.getCommand( url );
			if ( cmd.equals( "appChat" ) )
			{
				startAppChat( params.getData() );
			}
			else if ( cmd.equals( "startCamera" ) )
			{
				startCamera( params.getData() );
			}
			else if ( cmd.equals( "monitorCamera" ) )
			{
				monitorCamera( params.getData() );
			}
		}
		else if ( StringUtil.isDeepLink( url ) )
		{
			openDeepLink( StringUtil.getDeepLink( url ) );
		}
		else if ( StringUtil.isExternalUrl( url ) )
		{
			openExternalUrl( url );
		}
	}

	private void openExternalUrl( String url )
	{
		Uri uri = Uri.parse( url );
		Intent i = new Intent( Intent.ACTION_VIEW, uri );
		startActivity( i );
	}

	private void openDeepLink( String url )
	{
		Uri uri = Uri.parse( url );
		Intent i = new Intent( Intent.ACTION_VIEW, uri );
		startActivity( i );
	}

	private void startAppChat( String data )
	{
		if ( StringUtil.isNotEmpty( data ) )
		{
			JSONObject jsonObj = null;
			try
			{
				jsonObj = new JSONObject( data );
				// getString throws JSONException for a missing key. The catch below only prints
				// the stack trace, and no chat is started.
				String category = jsonObj.getString( "category" );
				String identifier = jsonObj.getString( "identifier" );
				String name = jsonObj.getString( "name" );

				if ( (StringUtil.isNotEmpty( category )
					  &&
					  StringUtil.isNotEmpty( identifier ))
					  &&
					  StringUtil.isNotEmpty( name ) )
				{
					AppObject ao = new AppObject( identifier, name, category, "jalriro" );
					ao.setPriority( 0 );

					// Build the buddy
					Buddy buddy = new Buddy( ao.getIdentifier(), ao.getName() );

					// Start the chat activity
					Intent i = new Intent();
					i.setClass( this, AppTalkActivity.class );
					i.putExtra( "buddyX", buddy );
					i.putExtra( "appObjectX", ao );
					i.putExtra( "config", (Serializable) null );
					i.putExtra( "enablePlus", false );
					startActivity( i );
				}
			}
			catch ( JSONException ex )
			{
				ex.printStackTrace();
			}
		}
	}

	private void startCamera( String data )
	{
		if ( StringUtil.isNotEmpty( data ) )
		{
			JSONObject jsonObj = null;
			try
			{
				jsonObj = new JSONObject( data );
				String category = jsonObj.getString( "category" );
				String identifier = jsonObj.getString( "identifier" );
				String name = jsonObj.getString( "name" );
				// player is required too, so a missing key stops the launch, even though it is not
				// part of the emptiness check below.
				String player = jsonObj.getString( "player" );

				if ( (StringUtil.isNotEmpty( category )
					  &&
					  StringUtil.isNotEmpty( identifier ))
					  &&
					  StringUtil.isNotEmpty( name ) )
				{
					AppObject camera =
						new AppObject( identifier, name, category, "jalriro" );
					Intent i = new Intent();
					i.setClass( this, CamShotActivityX.class );
					i.putExtra( "aoCamera", camera );
					i.putExtra( "player", player );
					DetectorConfig cdCfg = new DetectorConfig();
					// configurations
					String cfg = jsonObj.getString( "config" );
					if ( StringUtil.isNotEmpty( cfg ) )
					{
						JSONObject cfgObj = new JSONObject( cfg );
						// detect motion
						String defaultValue = "true";
						String detectValue = cfgObj.optString( "detectMotion", defaultValue );
						// Boolean(String) is true only for "true" in any case. So "yes" or "1"
						// turn motion detection off, while a missing key turns it on.
						Boolean motion= new Boolean( detectValue );
						cdCfg.setMotionEnabled( motion.booleanValue() );
						// detect faces
						String faceDefault = "true";
						String face = cfgObj.optString( "detectFace", faceDefault );
						Boolean detectFace = new Boolean( face );
						cdCfg.setFaceEnabled( detectFace.booleanValue() );
						// initial delay, minutes to milliseconds
						double initialDelay = cfgObj.optDouble( "initialDelay", 0D );
						if ( initialDelay > 0 )
						{
							// Example: 1.5 minutes gives 1.5 * 60 * 1000 = 90000 ms. Zero or a
							// negative value leaves the setter uncalled.
							cdCfg.setStartDelay( (int) (initialDelay * 60D * 1000D) );
						}
						// heart beat interval, minutes to seconds
						int hbInterval = cfgObj.optInt( "hbInterval", 0 );
						if ( hbInterval > 0 )
						{
							// Example: an hbInterval of 5 sends 300. optInt truncates a fractional
							// value such as 2.5 to 2, which gives 120.
							cdCfg.setHeartbeatInterval( hbInterval * 60 );
						}
						// alert sound
						String alertSound = cfgObj.optString( "alertSound", "" );
						if ( StringUtil.isNotEmpty( alertSound ) )
						{
							cdCfg.setAlertSound( alertSound );
						}
						// preferred camera
						String prefCamera = cfgObj.optString( "prefCamera", "" );
						if ( StringUtil.isNotEmpty( prefCamera ) )
						{
							cdCfg.setPreferredCamera( prefCamera );
						}
						// sensitivity
						String sensitivity = cfgObj.optString( "sensitivity", "" );
						if ( StringUtil.isNotEmpty( sensitivity ) )
						{
							cdCfg.setSensitivity( sensitivity );
						}
						String weather = cfgObj.optString( "weather", "" );
						if ( StringUtil.isNotEmpty( weather ) )
						{
							cdCfg.setWeather( weather );
						}
					}
					i.putExtra( "cdCfg", cdCfg );

					startActivity( i );
				}
			}
			catch ( JSONException ex )
			{
				ex.printStackTrace();
			}
		}
	}

	private void monitorCamera( String data )
	{
		if ( StringUtil.isNotEmpty( data ) )
		{
			JSONObject jsonObj = null;
			try
			{
				jsonObj = new JSONObject( data );
				// Both nested objects are required. requestParams is forwarded unchanged as its
				// JSON text, matching the string extra that AppTalkActivity builds for the same
				// screen.
				JSONObject appObj = jsonObj.getJSONObject( "appObject" );
				JSONObject reqObj = jsonObj.getJSONObject( "requestParams" );

				String category = appObj.getString( "category" );
				String identifier = appObj.getString( "identifier" );
				String name = appObj.getString( "name" );

				if ( (StringUtil.isNotEmpty( category )
					  &&
					  StringUtil.isNotEmpty( identifier ))
					  &&
					  StringUtil.isNotEmpty( name ) )
				{
					AppObject camera =
						new AppObject( identifier, name, category, "jalriro" );
					Intent i = new Intent();
					i.setClass( this, CamPicsActivity.class );
					i.putExtra( "aoCamera", camera );
					i.putExtra( "requestParams", reqObj.toString() );

					startActivity( i );
				}
			}
			catch ( JSONException ex )
			{
				ex.printStackTrace();
			}
		}
	}
}
