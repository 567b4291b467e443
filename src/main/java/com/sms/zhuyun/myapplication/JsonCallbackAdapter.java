/*
 * Both methods have empty bodies, so a subclass can override only the outcome it cares about.
 */
package com.sms.zhuyun.myapplication;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCallbackAdapter implements JsonCallback {
    public JsonCallbackAdapter() {
    }

    @Override
    public void handleState(Enum<JsonModel.JsonState> state) {
    }

    @Override
    public void handleResponse(JSONObject response) throws JSONException {
    }
}
