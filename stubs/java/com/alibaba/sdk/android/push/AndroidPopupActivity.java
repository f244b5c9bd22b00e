// Stand-in for Alibaba push (com.alibaba.sdk.android.push), which no reachable registry serves.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity a tapped push notification opens: hands the notification's title, summary and
 * extra parameters (the intent's other string extras) to onSysNoticeOpened.
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras == null) {
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !"title".equals(key) && !"summary".equals(key)) {
                extraMap.put(key, (String) value);
            }
        }
        onSysNoticeOpened(extras.getString("title"), extras.getString("summary"), extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
