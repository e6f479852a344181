/*
 * Hosts the main screen and serves as its own LifecycleOwner by forwarding each Activity callback
 * to a LifecycleRegistry, so observers receive matching lifecycle events. onCreate builds a
 * ChannelService through WebServiceFactory and then sets the label text.
 */
package com.coloros.yoli;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.coloros.mid_kit.webservice.WebServiceFactory;
import com.coloros.yoli.maintab.webservice.ChannelService;

public class MainActivity extends Activity implements LifecycleOwner {
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ChannelService channelService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation events are dispatched after the super call and teardown events before it, so
        // observers start after the Activity has started and stop while it is still intact.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        setContentView(R.layout.activity_main);

        channelService = WebServiceFactory.create(ChannelService.class);
        initView();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    private void initView() {
        ((TextView)findViewById(R.id.text)).setText("change");
    }

    /**
     * Public, with a single View parameter, which is the signature a layout onClick attribute
     * requires.
     */
    public void onBtn(View v) {
        reload();
    }

    private void reload() {
    }
}
