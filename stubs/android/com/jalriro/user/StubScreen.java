package com.jalriro.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the sign-in service's screens, which are not part of this app: shows the screen's
 * title and the extras it was given, and goes back on Done.
 */
public abstract class StubScreen extends Activity {
    protected LinearLayout content = null;
    protected TextView details = null;
    public Button done = null;

    protected abstract String title();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(title());
        content.addView(title);
        details = new TextView(this);
        StringBuilder sb = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                sb.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        details.setText(sb.toString());
        content.addView(details);
        done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        content.addView(done);
        setContentView(content);
    }

    protected void onDone() {
        finish();
    }
}
