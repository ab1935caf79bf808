/*
 * Turns the raw text from HttpRequestClient into a JSONObject. A parse failure goes to onFailure
 * with the original body; otherwise onSuccess runs. A subclass that overrides onSuccess or
 * onFailure bypasses onResponse or onError, unless it calls super.
 */
package com.LANBEVIA.bdbconsumer.base.http;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the body as one JSON object and hands it to onSuccess, whose default passes it on to
 * onResponse; a body that is no JSON object goes to onFailure, whose default passes it on to
 * onError. The context is the one the request is filed under for HttpApi.cancelRequests.
 */
public abstract class JsonResponseCallback extends ResponseCallback {

    private final Context context;

    public JsonResponseCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A JSON array or plain text also fails here, because only an object is accepted.
     */
    @Override
    void onResponseText(String body) {
        JSONObject response;
        try {
            response = new JSONObject(body);
        } catch (JSONException e) {
            onFailure(e, body);
            return;
        }
        onSuccess(response);
    }

    public void onSuccess(JSONObject response) {
        onResponse(response);
    }

    public void onResponse(JSONObject response) {
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        onError(error, content);
    }

    protected void onError(Throwable error, String content) {
    }
}
