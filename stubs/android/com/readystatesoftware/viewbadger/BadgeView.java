package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for viewbadger's BadgeView: a small count in the top right corner of its target,
 * which must be a FrameLayout.
 */
public class BadgeView extends TextView {
    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setPadding(6, 0, 6, 0);
        setVisibility(View.GONE);
    }

    public void show() {
        // Unlike viewbadger, which wraps any target in a new FrameLayout, this puts the badge
        // inside the target, and only a ViewGroup.
        if (getParent() == null && target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
