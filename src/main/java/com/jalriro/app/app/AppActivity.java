/*
 * Acts as a one-shot launcher: the first resume of an instance opens AppMenu, and any later
 * resume, such as returning from it, finishes this activity.
 */
package com.jalriro.app.app;

import android.app.Activity;
import android.content.Intent;

import com.jalriro.app.menu.AppMenu;

public class AppActivity extends Activity {
    private boolean resumed = false;

    @Override
    protected void onResume (){
        super.onResume();

        if( !resumed ) {
            Intent i = new Intent();
            i.setClass(this, AppMenu.class);
            startActivity( i );
            resumed = true;
        }
        else {
            finish();
        }
    }
}
