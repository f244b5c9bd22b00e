package com.solvemex.driver_common.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvemex.driver_common.R;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Hosts the fragment whose class CommonActivityLauncher passes under "fragmentName"; the
 * launcher's bundle becomes the fragment's arguments.
 */
public class CommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        if (savedInstanceState == null) {
            try {
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragmentName")).newInstance();
                fragment.setArguments(getIntent().getExtras());
                loadRootFragment(R.id.common_container, (ISupportFragment) fragment);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** A screen's photo grid starts its picker from this activity; the screen's fragment reads the result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
