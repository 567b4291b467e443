/*
 * Checks that the notice page and the help page each finish their activity when their close button
 * is tapped, each on a freshly built activity.
 */
package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTextTest {

    @Test
    public void noticeAndHelpPagesClose() {
        Activity notice = Robolectric.buildActivity(TextActivity.class).setup().get();
        notice.findViewById(R.id.text_close_button).performClick();
        assertTrue(notice.isFinishing());

        Activity help = Robolectric.buildActivity(TextHelpActivity.class).setup().get();
        help.findViewById(R.id.text_help_close_button).performClick();
        assertTrue(help.isFinishing());
    }
}
