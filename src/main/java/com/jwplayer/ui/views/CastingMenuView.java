package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.components.ComponentType;
import app.ui.DeviceListAdapter;
import app.ui.binding.CastingMenuObserver;
import app.ui.binding.CastingRouteClickListener;
import app.ui.binding.ViewClickListener;
import app.ui.binding.ViewVisibilityObserver;
import player.viewmodel.CastViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The list of devices to cast to.
 */
public class CastingMenuView extends ConstraintLayout implements ControlsObserver {
    public CastViewModel viewModel;
    public final DeviceListAdapter deviceAdapter = new DeviceListAdapter();
    public final ListView list;

    public CastingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_casting_menu_view, this);
        list = findViewById(R.id.casting_device_list);
        list.setAdapter(deviceAdapter);
        list.setOnItemClickListener(new CastingRouteClickListener(this));
        findViewById(R.id.casting_close_btn).setOnClickListener(new ViewClickListener(this, 0));
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (CastViewModel) registry.configsByScreen.get(ComponentType.CASTING_MENU);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        viewModel.visible.observe(registry.lifecycleOwner, new CastingMenuObserver(this, 0));
        viewModel.routes.observe(registry.lifecycleOwner, new CastingMenuObserver(this, 1));
        viewModel.controlsEnabled.observe(registry.lifecycleOwner, new ViewVisibilityObserver(this, 0));
    }
}
