/*
 * Checks how the VIP query stores the server's answer in the user's preferences under sivip, and
 * which JsonModel state it leaves behind. Each test starts its own ApiStandIn server, points
 * sms.server at it and clears the singletons. The property's previous value is put back
 * afterwards. query starts a VipModel lookup and drainQueue waits for the task queue to reach it,
 * so assertions see the finished result.
 */
package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiStandIn;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipStatusTest {
    private ApiStandIn server;
    private String oldServer;

    @Before
    public void startServer() throws Exception {
        server = ApiStandIn.start();
        // setProperty returns the previous value, or null if there was none. stopServer uses it to
        // restore or clear the property.
        oldServer = System.setProperty("sms.server", server.url());
        StartAppTest.resetSingletons();
    }

    @After
    public void stopServer() {
        server.stop();
        if (oldServer == null) {
            System.clearProperty("sms.server");
        } else {
            System.setProperty("sms.server", oldServer);
        }
        StartAppTest.resetSingletons();
    }

    private static boolean sivip() {
        return AppUser.getInstance().getPreferences().getBoolean("sivip");
    }

    private static void query(String udid) throws InterruptedException {
        VipModel.getInstance().queryVipStatus(udid);
        StartAppTest.drainQueue();
    }

    @Test
    public void deviceQuerySavesTheServersAnswer() throws Exception {
        // The state is cleared first, so the null check at the end shows that successful queries
        // set no state.
        VipModel.getInstance().setState(null);
        query("udid-1");
        assertFalse(sivip());

        server.setVip("udid-1", true);
        query("udid-1");
        assertTrue(sivip());

        server.setVip("udid-1", false);
        query("udid-1");
        assertFalse(sivip());
        // A successful query leaves the state null, while a failed one records it, as the next
        // test shows.
        assertNull(VipModel.getInstance().getState());
    }

    @Test
    public void noServerGivesErrorAndKeepsVip() throws Exception {
        server.setVip("udid-1", true);
        query("udid-1");
        assertTrue(sivip());

        VipModel.getInstance().setState(null);
        // With the server stopped the next query cannot connect, and the sivip value saved earlier
        // stays true rather than being reset.
        server.stop();
        query("udid-1");
        assertEquals(JsonModel.JsonState.ERROR_NO_CONNECT, VipModel.getInstance().getState());
        assertTrue(sivip());
    }

    @Test
    public void badAnswerGivesError() throws Exception {
        // a server that answers the API's address with 404 instead of JSON
        System.setProperty("sms.server", server.url() + "/app");
        VipManager.getInstance().setState(null);
        VipManager.getInstance().requestVipStatus("user-1", "token");
        StartAppTest.drainQueue();
        // A 404 answer sets ERROR, which is a different state from ERROR_NO_CONNECT, and sivip
        // stays false.
        assertEquals(JsonModel.JsonState.ERROR, VipManager.getInstance().getState());
        assertFalse(sivip());
    }
}
