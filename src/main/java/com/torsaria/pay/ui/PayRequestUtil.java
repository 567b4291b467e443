/*
 * Builds and sends GET requests to the payment server for account actions. request picks the query
 * fields by comparing the action with decoded action names and encrypts the query with
 * CommonUtil.encrypt. It sends the result as the info parameter and returns the body of a 200
 * response, or an empty string for any other status. requestJson parses that body. Device
 * identifiers come from the telephony and Wi-Fi services and fall back to empty strings.
 */
package com.torsaria.pay.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.PayConfig2;
import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PayRequestUtil {
  /**
   * Returns an empty string when the platform gives no subscriber id.
   */
  private static String getImsi(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
    String subscriberId = telephonyManager.getSubscriberId();
    return subscriberId == null?"":subscriberId;
  }

  /**
   * Returns the MAC address without colons behind a decoded prefix; any failure, such as missing
   * connection info, gives an empty string.
   */
  private static String getMacAddress2(Context context) {
    try {
      WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
      String mac = wifiManager.getConnectionInfo().getMacAddress().replaceAll(":", "");
      return Strings.decode(StringKeys.MAC_PREFIX)+ mac;
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * A non-200 reply gives an empty body, on which the JSONObject constructor throws JSONException.
   */
  public static JSONObject requestJson(Context context, String baseUrl, AccountInfo account, String action) throws JSONException, IOException {
    String response = request(context, baseUrl, account, action);
    return new JSONObject(response);
  }

  // Device id, or a MAC-based id when the device id is empty.
  private static String getUdid(Context context) {
    try {
      String deviceId = "";
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
      if(telephonyManager != null) {
        deviceId = telephonyManager.getDeviceId();
        // Falls back to the MAC id only when the device id is exactly empty; a null device id is
        // passed through unchanged.
        if("".equals(deviceId) && !"".equals(getMacAddress2(context).trim())) {
          deviceId = getMacAddress2(context);
        }
      }

      Log.e("udid2", deviceId + "-------");
      return deviceId;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static String request(Context context, String baseUrl, AccountInfo account, String action) throws IOException {
    String info = null;
    SharedPreferences preferences = context.getSharedPreferences(CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6"), 0);
    // When nothing is stored under this key, concatenation puts the text "null" into the
    // device-auth query.
    String lastUdid = preferences.getString("last_login_udid", null);
    String query;
    if(Strings.decode(StringKeys.AUTH_ACTION).equals(action)) {
      query = "username=" + account.getAccount() + "&password=" + account.getPassword() + "&sessionID=" + PayConfig2.sessionId + "&udid2=" + getUdid(context);
      info = CommonUtil.encrypt(query, Strings.decode("5qNBMgKfurbO63QyiPnRyQ=="));
    } else if(Strings.decode(StringKeys.DEVICE_AUTH_ACTION).equals(action)) {
      query = "username=" + account.getAccount() + "&password=" + account.getPassword() + "&sessionID=" + PayConfig2.sessionId + "&udid=" + lastUdid + "&imsi=" + getImsi(context) + "&udid2=" + getUdid(context);
      info = CommonUtil.encrypt(query, Strings.decode("5qNBMgKfurbO63QyiPnRyQ=="));
    } else if(!"modifypwd".equals(action) && Strings.decode(StringKeys.USERNAME_ACTION).equals(action)) {
      query = "username=" + account.getAccount();
      info = CommonUtil.encrypt(query, Strings.decode("5qNBMgKfurbO63QyiPnRyQ=="));
    }

    HttpGet get = new HttpGet(baseUrl + action + "?info=" + info);
    DefaultHttpClient client = new DefaultHttpClient();
    HttpResponse response = client.execute(get);
    String body = "";
    if(response.getStatusLine().getStatusCode() == 200) {
      body = EntityUtils.toString(response.getEntity());
    } else {
      Log.e("TAG", "请求错误!");
    }
    // Each call creates its own client and shuts its connections down, whatever the status.
    client.getConnectionManager().shutdown();

    return body;
  }
}
