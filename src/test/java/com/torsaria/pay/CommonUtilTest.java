package com.torsaria.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void encryptIsARealCipherWithAFileSafeResult() throws Exception {
        String query = "username=abcdefg&password=123456&sessionID=&udid2=/x+y?";
        String out = CommonUtil.encrypt(query, "5qNBMgKfurbO63QyiPnRyQ==");
        assertEquals(out, CommonUtil.encrypt(query, "5qNBMgKfurbO63QyiPnRyQ=="));
        assertNotEquals(out, CommonUtil.encrypt(query, "another key"));
        assertTrue(out, out.matches("[A-Za-z0-9_-]+"));

        // the SDK uses it as a preferences file and a folder name
        Context context = RuntimeEnvironment.getApplication();
        String name = com.torsaria.pay.ui.CipherHelper.encrypt("N4sKwb1RDpPCtVRGeKhx9f_PP8CJaFg6");
        assertTrue(context.getSharedPreferences(name, 0).edit().putString("k", "v").commit());
        assertEquals("v", context.getSharedPreferences(name, 0).getString("k", null));
        File folder = new File(context.getFilesDir(), com.torsaria.pay.ui.CipherHelper.encrypt("3mcl4CFZsTbJI5Jn5JJU_A=="));
        assertTrue(folder.mkdirs());
    }
}
