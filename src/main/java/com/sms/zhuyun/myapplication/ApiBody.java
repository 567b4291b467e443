package com.sms.zhuyun.myapplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiBody extends Request {
    private Map<String, Object> params = new HashMap<String, Object>();
    private JsonCallback callback;

    public JsonCallback getCallback() {
        return this.callback;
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
