/*
 * Conversation list for camera talks: it hides picture names in previews, tags the list with the
 * "cam" talk type, and opens AppTalkActivity with "enablePlus" set to false for each chosen talk.
 */
package com.jalriro.app.talk;

import android.content.Intent;

import com.jalriro.circle.talk.TalksActivity;

import javax.inject.Inject;

import unnamed.TalkItem;
import unnamed.Tracker;

public class AppTalksActivity extends TalksActivity
{
	@Inject protected Tracker tracker = null;

	@Override
	public String getPreviewText( TalkItem ti )
	{
		// Pick up the name as image title
		String r = ti.getName();

		// Pictures show no text
		if ( ti.getCategory().equals( "Pic" ) )
			r = "";

		return r;
	}

	@Override
	public Class getTalkActivityClass()
	{
		return AppTalkActivity.class;
	}

	@Override
	public void prepareTalkIntent( Intent i )
	{
		i.putExtra( "enablePlus", false );
	}

	@Override
	public String getTalkType()
	{
		return "cam";
	}

	/**
	 * Ignores t and shows m as it is.
	 */
	@Override
	public String getMessagePreview( String t, String m )
	{
		return m;
	}
}
