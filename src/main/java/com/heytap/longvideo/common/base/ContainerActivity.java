/*
 * Hosts a single fragment chosen by class name. It sets an empty frame as content, builds the
 * fragment named by the extra through the fragment factory, and adds it with the bundle extra as
 * its arguments.
 */
package com.heytap.longvideo.common.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Shows one fragment, named by the "fragment" extra, with the "bundle" extra as its arguments.
 */
public class ContainerActivity extends AppCompatActivity {
    private static final String FRAGMENT = "fragment";
    private static final String BUNDLE = "bundle";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A fixed id lets a fragment restored after recreation find its container again.
        content.setId(android.R.id.primary);
        setContentView(content);
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the fragment itself, so adding it
            // here would stack a second copy.
            return;
        }
        String name = getIntent().getStringExtra(FRAGMENT);
        if (name == null) {
            // Without a class name there is nothing to show, so the activity closes.
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), name);
        fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
        getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commit();
    }
}
