/*
 * Handles the reply to the VIP check. Network states are mapped onto the manager's state, and a
 * response whose isVip field is "1" marks the current user as VIP in preferences.
 */
package com.sms.zhuyun.myapplication;

import org.json.JSONException;
import org.json.JSONObject;

class VipCallback extends JsonCallbackAdapter {
    final VipManager manager;

    VipCallback(VipManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void handleState(Enum<JsonModel.JsonState> netstate) {
        // ERROR is passed on unchanged; every other state is reported as ERROR_NO_CONNECT.
        JsonModel.JsonState state = JsonModel.JsonState.ERROR;
        VipManager vipmanager;
        if (netstate == state) {
            vipmanager = manager;
        } else {
            vipmanager = manager;
            state = JsonModel.JsonState.ERROR_NO_CONNECT;
        }
        vipmanager.setState(state);
    }

    @Override
    public void handleResponse(JSONObject jsonobject) throws JSONException {
        if (jsonobject == null)
            return;
        // getString throws JSONException when isVip is absent; any value other than "1" leaves the
        // stored flag untouched.
        if (jsonobject.getString("isVip").equals("1")) {
            AppUser appuser = AppUser.getInstance();
            appuser.getPreferences().put("sivip", Boolean.valueOf(true));
        }
    }
}
