package com.jalriro.user.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.user.StubScreen;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiTask;
import unnamed.AsyncLoader;
import unnamed.CookieManager;
import unnamed.ErrorCode;
import unnamed.ParseResult;
import unnamed.RequestMethod;
import unnamed.Session;
import unnamed.SsoController;

/**
 * Stand-in for the sign-in service's login screen: Done signs in at the back end with the name
 * (with the byEmail extra, the email) and password typed, keeps the Session in SsoController and
 * goes back, keeping the back end's session cookie; a failed sign-in stays, with a message.
 */
public class LoginActivity extends StubScreen {
    public static final String URL = "https://api.service.example/user/login";

    @Inject SsoController ssoController = null;
    @Inject CookieManager cookieManager = null;

    public EditText user = null;
    public EditText password = null;

    @Override
    protected String title() {
        return getIntent().getBooleanExtra("byEmail", false) ? "Login by email" : "Login";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JalriroApp.inject(this, this);
        user = new EditText(this);
        password = new EditText(this);
        content.addView(user, 2);
        content.addView(password, 3);
    }

    @Override
    protected void onDone() {
        final boolean byEmail = getIntent().getBooleanExtra("byEmail", false);
        final String body;
        try {
            body = new JSONObject().put(byEmail ? "email" : "name", user.getText().toString())
                    .put("password", password.getText().toString()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AsyncLoader loader = new AsyncLoader() {
            @Override
            public Object parseBody(String response) {
                Session session = new Gson().fromJson(response, Session.class);
                return session == null || session.getMember().getId() == null ? null : session;
            }

            @Override
            public Object getRequestObject() {
                return body;
            }

            @Override
            public String getBody() {
                return body;
            }
        };
        loader.start(new ApiTask("Login", URL, RequestMethod.POST), null, cookieManager, new AsyncController<String, Session>() {
            @Override
            public void onLoaded(ParseResult<String, Session> result) {
                if (result.isSuccess()) {
                    ssoController.setSession(result.getData());
                    finish();
                } else {
                    ErrorCode error = result.getError();
                    Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
