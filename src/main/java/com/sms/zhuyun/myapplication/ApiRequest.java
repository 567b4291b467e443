package com.sms.zhuyun.myapplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends Request {
    private Map<String, Object> params;
    private JsonCallback callback;

    public ApiRequest(JsonCallback callback) {
        this.callback = callback;
        params = new HashMap<String, Object>();
    }

    public JsonCallback getCallback() {
        return this.callback;
    }

    public void putParam(String key, String value) {
        if (value == null) {
            return;
        }

        params.put(key, value);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (params.size() > 0) {
            for (String key: params.keySet()) {
                json.putOpt(key, params.get(key));
            }
        }

        return json;
    }
}
