/*
 * Base of the circle list screens: it turns each ChatList that AppChatsController loads into rows
 * of type T, shows them through a private adapter and leaves binding and clicks to the subclass.
 * Each load sets a fresh callback on the controller, shows the loading indicator and calls
 * request. On success the callback calls unbindSuccess, replaces or extends the rows, refreshes
 * the adapter and asks a parent tab screen to update its badges; on error it shows the failure.
 * rowOf decides what a chat becomes, and keyOf decides which rows count as repeats.
 */
package com.jalriro.circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.appexp.ui.JalriroAppSnsTabActivityWithTitlebarX;
import com.jalriro.camtalk.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AppChat;
import unnamed.AppChatsController;
import unnamed.AppChatsRequest;
import unnamed.ChatItemView;
import unnamed.ChatItemViewHolder;
import unnamed.ChatList;
import unnamed.ErrorCode;
import unnamed.Loading;
import unnamed.ResultCallback;

/**
 * A list of rows made from what AppChatsController loads, one ChatItemView each; loads on every
 * resume and on the tab's Refresh. A tab screen's badges follow each load.
 */
public abstract class ChatsListActivity<T> extends JalriroLifecycleDispatchActivityWithTitlebarAndAds {
    /**
     * Must be set before the first onResume, which loads through it.
     */
    @Inject public AppChatsController chats = null;

    /**
     * Shared by the adapter, the click listener and the load callbacks. Change it only on the main
     * thread, then call notifyDataSetChanged.
     */
    protected final List<T> rows = new ArrayList<T>();
    private final RowAdapter adapter = new RowAdapter();

    /** Sends the request whose ChatList the rows come from. */
    protected abstract void request(AppChatsController chats);

    /**
     * The row that a chat gives, or null for none; by default the chat itself.
     */
    @SuppressWarnings("unchecked")
    protected T rowOf(AppChat chat) {
        // This unchecked cast is right only when T is AppChat or a supertype of it; a subclass
        // with another row type must override this method.
        return (T) chat;
    }

    /**
     * The key of a row: a row whose key came before is left out. By default rows have none.
     */
    protected String keyOf(T row) {
        return null;
    }

    /**
     * The rows that the chats give, in their order.
     */
    protected List<T> toRows(ChatList list) {
        List<T> result = new ArrayList<T>();
        // keys holds every key seen so far, null ones included, and contains scans it linearly.
        // Example: chats from buddies with ids a, b and a give rows a and b; if keyOf returns
        // null, all three rows are kept.
        List<String> keys = new ArrayList<String>();
        for (AppChat chat : list.getChats()) {
            T row = rowOf(chat);
            String key = row == null ? null : keyOf(row);
            // A null row is skipped, and a null key never counts as a repeat.
            if (row != null && (key == null || !keys.contains(key))) {
                keys.add(key);
                result.add(row);
            }
        }
        return result;
    }

    protected abstract void bind(ChatItemViewHolder holder, T row);

    protected abstract void onRowClick(T row);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chats);
        ListView list = (ListView) findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rows directly, because the adapter serves rows one to one.
                onRowClick(rows.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the newest chats and replaces what is shown.
        load();
    }

    public void load() {
        load(false);
    }

    /**
     * With more, the rows that come are added after the ones shown instead of replacing them.
     */
    protected void load(final boolean more) {
        // The callback is replaced on each load, so only the latest one is set on the controller;
        // each callback captures its own more flag.
        chats.setCallback(new ResultCallback<AppChatsRequest, ChatList>() {
            @Override
            public void onSuccess(AppChatsRequest request, ChatList result) {
                unbindSuccess(chats);
                Loading.hide();
                // Example: with 20 rows shown, a successful load of 10 leaves 30 rows when more is
                // set and 10 when it is not.
                if (!more) {
                    rows.clear();
                }
                if (result != null) {
                    rows.addAll(toRows(result));
                }
                adapter.notifyDataSetChanged();
                // The parent is a tab screen only when this activity runs inside one; otherwise no
                // badges are updated.
                if (getParent() instanceof JalriroAppSnsTabActivityWithTitlebarX) {
                    ((JalriroAppSnsTabActivityWithTitlebarX) getParent()).updateBadges();
                }
            }

            @Override
            public void onError(AppChatsRequest request, ErrorCode error) {
                unbindError(chats);
                Loading.hide();
                showLoadFailed(error);
            }
        });
        // The indicator is shown before request, so a result that comes back at once still finds
        // it to hide.
        Loading.show(this, getString(R.string.Load));
        request(chats);
    }

    public void handleTabCommand(int cmdId) {
        // Any titlebar command simply reloads; the id is ignored.
        load();
    }

    public void handleTabAction(int actionId) {
        // Any titlebar action also reloads and ignores its id.
        load();
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast expects the view's tag to be a ChatItemViewHolder, as it is for views made
            // here by ChatItemView. Views are recycled, so bind must set every field, which is why
            // subclasses clear unused texts to "".
            View view = convertView != null ? convertView : new ChatItemView(getLayoutInflater(), parent).getView();
            bind((ChatItemViewHolder) view.getTag(), rows.get(position));
            return view;
        }
    }
}
