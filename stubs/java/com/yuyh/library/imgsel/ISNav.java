// Stand-in for the ImageSelector library's ISNav (com.yuyh.library.imgsel), which no registry
// serves: opens the picker screen (ImagePickerActivity) with the config, for the source's result under
// requestCode: RESULT_OK with the chosen image files' paths under "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * source is the Activity or Fragment that receives the result under requestCode.
     */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        Context context = source instanceof Fragment ? ((Fragment) source).requireContext() : (Context) source;
        Intent intent = new Intent(context, ImagePickerActivity.class).putExtra("config", config);
        if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else if (source instanceof Fragment) {
            ((Fragment) source).startActivityForResult(intent, requestCode);
        }
    }
}
