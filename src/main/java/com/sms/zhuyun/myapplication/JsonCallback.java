/*
 * Receives the outcome of one server request: an error state when it fails, otherwise the parsed
 * JSON reply.
 */
package com.sms.zhuyun.myapplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器应答的回调：出错时 handleState，收到应答时 handleResponse
 */
public interface JsonCallback {
    void handleState(Enum<JsonModel.JsonState> state);

    void handleResponse(JSONObject response) throws JSONException;
}
