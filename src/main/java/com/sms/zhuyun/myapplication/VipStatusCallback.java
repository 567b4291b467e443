package com.sms.zhuyun.myapplication;

import org.json.JSONException;
import org.json.JSONObject;

class VipStatusCallback extends JsonCallbackAdapter {
    final VipModel owner;

    VipStatusCallback(VipModel owner) {
        this.owner = owner;
    }

    @Override
    public void handleState(Enum<JsonModel.JsonState> resultState) {
        if (resultState == JsonModel.JsonState.ERROR) {
            owner.setState(JsonModel.JsonState.ERROR);
        } else {
            owner.setState(JsonModel.JsonState.ERROR_NO_CONNECT);
        }
    }

    @Override
    public void handleResponse(JSONObject resultObj) throws JSONException {
        if (resultObj != null) {
            String isVipStr = resultObj.getString("isVip");
            if (isVipStr.equals("1")) {
                AppUser.getInstance().getPreferences().save("sivip", true);
            } else {
                AppUser.getInstance().getPreferences().save("sivip", false);
            }
        }
    }

}
