/*
 * Binds the three views of an inflated titlebar layout and routes both buttons' clicks to one
 * Handler, passing the clicked button's view id. set shows the bar again after hide and relabels
 * both buttons on each call, so a later call can hide a button that an earlier one showed.
 */
package com.jalriro.appexp.android;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalriro.camtalk.R;

/**
 * The titlebar of layout titlebar: a title between two buttons. A button whose label is 0 is
 * hidden.
 */
public class Titlebar {
    public interface Handler {
        void onLeft(int id);

        void onRight(int id);
    }

    private final View bar;
    private final TextView title;
    private final Button left;
    private final Button right;

    public Titlebar(View bar, final Handler handler) {
        this.bar = bar;
        title = (TextView) bar.findViewById(R.id.titlebar_title);
        left = (Button) bar.findViewById(R.id.titlebar_left);
        right = (Button) bar.findViewById(R.id.titlebar_right);
        // Both listeners capture the handler once, so it cannot be replaced after construction.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onLeft(v.getId());
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onRight(v.getId());
            }
        });
    }

    public void set(CharSequence text, int leftLabel, int rightLabel) {
        bar.setVisibility(View.VISIBLE);
        title.setText(text);
        label(left, leftLabel);
        label(right, rightLabel);
    }

    public void hide() {
        bar.setVisibility(View.GONE);
    }

    private static void label(Button button, int label) {
        // A label of 0, as in setTitlebar(title, R.string.done_left, 0), hides the button instead
        // of setting its text.
        if (label == 0) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(label);
            button.setVisibility(View.VISIBLE);
        }
    }
}
