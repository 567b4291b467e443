package com.sms.zhuyun.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTextTest {

    private void showsTextAndCloses(Class<? extends Activity> type, int textId, int stringId, int closeId) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        TextView text = (TextView) activity.findViewById(textId);
        assertEquals(activity.getString(stringId), text.getText().toString());
        activity.findViewById(closeId).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticePageShowsTextAndCloses() {
        showsTextAndCloses(TextActivity.class, R.id.text_content, R.string.text_notice, R.id.text_close_button);
    }

    @Test
    public void helpPageShowsStepsAndCloses() {
        showsTextAndCloses(TextHelpActivity.class, R.id.text_help_content, R.string.text_help, R.id.text_help_close_button);
    }
}
