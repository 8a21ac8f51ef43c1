/*
 * Chat screen for a camera conversation that adapts the inherited chat texts and opens camera
 * pictures and profiles. Picture requests go through launchCamPics, which wraps the tapped picture
 * and the inherited cameraItem as AppObject extras and adds a JSON request built from the injected
 * trackable. Profile taps build a query URL, append the serialized trackable and open it in
 * AppWebActivity.
 */
package com.jalriro.app.talk;

import android.content.Intent;

import com.jalriro.app.campics.CamPicsActivity;
import com.jalriro.app.web.AppWebActivity;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.camtalk.R;
import com.jalriro.circle.appchat.AppchatActivityX;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BrowserParams;
import unnamed.AppObject;
import unnamed.ProfileInfo;
import unnamed.StringUtil;
import unnamed.TalkItem;
import unnamed.Tracker;

public class AppTalkActivity extends AppchatActivityX
{
	@Inject Tracker tracker = null;
	@Inject Trackable trackable = null;
	@Inject AppX app = null;

	/**
	 * The category match is exact and case sensitive, so an item with category "pic" keeps its
	 * name.
	 */
	@Override
	public String getMessageText( TalkItem ti )
	{
		// Pick up the name as image title
		String r = ti.getName();

		// Pictures show a hint instead of their name
		if ( ti.getCategory().equals( "Pic" ) )
			r = getString( R.string.click_to_view );

		return r;
	}

	@Override
	public String getNotificationsOnText()
	{
		return getString( R.string.camshot_pns_on );
	}

	@Override
	public String getNotificationsOffText()
	{
		return getString( R.string.camshot_pns_off );
	}

	/**
	 * Passing null opens the picture list with no preselected picture, so launchCamPics adds no
	 * "aoDevicePic" extra.
	 */
	@Override
	public void openCameraPictures()
	{
		launchCamPics( null, cameraItem );
	}

	@Override
	public void openItemPicture( TalkItem ti )
	{
		launchCamPics( ti, cameraItem );
	}

	/**
	 * picture may be null. camera must not be, since its fields are read unconditionally.
	 */
	private void launchCamPics( TalkItem picture, TalkItem camera )
	{
		// Prepare the object for the picture to show first
		AppObject devicePic = null;
		if ( picture != null )
		{
			devicePic = new AppObject( picture.getUuid(), picture.getName(), picture.getCategory(), "jalriro" );
		}

		// Prepare Cam object for the pictures
		AppObject cameraObject = new AppObject(
			camera.getUuid(), camera.getName(), camera.getCategory(), "jalriro" );

		// Creates the intent for CamPics
		Intent i = new Intent();
		i.setClass( this, CamPicsActivity.class );
		if ( devicePic != null )
		{
			i.putExtra( "aoDevicePic", devicePic );
		}
		i.putExtra( "aoCamera", cameraObject );
		// Request params, define the request
		String requestParams = buildRequestParams(camera);
		// Holds null when building the JSON failed, and the extra is then put with that null
		// value.
		i.putExtra( "requestParams", requestParams);

		startActivity( i );
	}

	/**
	 * Produces {"player":{"udid":...},"item":{"type":"cam","uuid":...}}. The inner objects are
	 * attached before they are filled, which works because put keeps the object and toString
	 * serializes its current content. Returns null if any put throws JSONException.
	 */
	private String buildRequestParams(TalkItem ti) {
		String requestParams = null;
		try {
			JSONObject requestParamsObj = new JSONObject();
			JSONObject playerObj = new JSONObject();
			requestParamsObj.put("player", playerObj);
			playerObj.put("udid", trackable.getUdid());

			JSONObject itemObj = new JSONObject();
			requestParamsObj.put("item", itemObj);
			itemObj.put("type", "cam");
			itemObj.put("uuid", ti.getUuid());

			requestParams = requestParamsObj.toString();
		} catch (JSONException e) {
			// ignore
		}
		return requestParams;
	}

	@Override
	public void openProfile(ProfileInfo info) {
		// Example: a profile with an avatar gives base +
		// "?page=profile&name=N&udid=U&avatarURL=A", each value URL-encoded. The trackable
		// parameter is later appended with "&", so it depends on the query started here.
		String url = app.getApp().getWebBaseURL();
		if (info.hasAvatar()) {
			url += "?page=profile&name=" + StringUtil.urlEncode(info.getName()) + "&udid=" + StringUtil.urlEncode(info.getUdid())
			+ "&avatarURL=" + StringUtil.urlEncode(info.getAvatarUrl());
		} else {
			url += "?page=profile&name=" + StringUtil.urlEncode(info.getName()) + "&udid=" + StringUtil.urlEncode(info.getUdid());
		}

		String title = info.getName();

		Intent i = new Intent();
		i.setClass( this, AppWebActivity.class );
		// A new Gson is built on every call, and the serialized trackable travels URL-encoded in
		// the query.
		String trackableJson = createTrackableGson().toJson(trackable);
		url +="&trackable=" + StringUtil.urlEncode(trackableJson);
		// Second URL handed to BrowserParams, built from the trackable's language, for example
		// "error/index.html?lang=en".
		String defaultUrl = "error/index.html?lang=" + trackable.getLanguage();
		BrowserParams params = new BrowserParams( title, getString( R.string.app ), url, defaultUrl);
		params.setShowTitle( false );
		i.putExtra( "browserObj", params );
		startActivity( i );
	}

    /**
     * Adds one strategy to Gson's defaults. It skips the fields whose name contains "appLinks",
     * and no class.
     */
    private Gson createTrackableGson() {
    	return new GsonBuilder()
				.addSerializationExclusionStrategy(new ExclusionStrategy() {

					@Override
					public boolean shouldSkipField(FieldAttributes field) {
						return field.getName().contains("appLinks");
					}

					@Override
					public boolean shouldSkipClass(Class<?> clazz) {
						return false;
					}
				}).create();
    }
}
