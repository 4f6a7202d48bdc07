package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

import app.components.ComponentType;
import app.ui.binding.QualitySubmenuListObserver;
import app.ui.binding.QualitySubmenuObserver;
import app.ui.binding.RadioGroupMenu;
import player.quality.QualityLevel;
import player.viewmodel.QualityMenuViewModel;
import ui.controls.ControlsViewRegistry;

/**
 * The settings menu's list of qualities.
 */
public class QualitySubmenuView extends RadioGroupMenu<QualityLevel> {
    public QualityMenuViewModel d;
    public Map<Integer, QualityLevel> b;
    public Map<QualityLevel, Integer> c;

    public QualitySubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initMaps() {
        super.initMaps();
        b = idToItem;
        c = itemToId;
    }

    @Override
    public String labelFor(QualityLevel item) {
        return item.getDisplayLabel();
    }

    public final void c(List<QualityLevel> levels, QualityLevel selected) {
        populate(levels, selected);
    }

    public final void e() {
        clearItems();
    }

    /**
     * The user chose a quality.
     */
    public static void f(QualitySubmenuView view, RadioGroup group, int checkedId) {
        QualityLevel level = view.b.get(checkedId);
        if (level != null) {
            view.d.refresh();
            view.d.qualityController.setCurrentQuality(level.index);
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        d = (QualityMenuViewModel) registry.configsByScreen.get(ComponentType.SETTINGS_QUALITY_SUBMENU);
        if (d == null) {
            setVisibility(GONE);
            return;
        }
        d.visible.observe(registry.lifecycleOwner, new QualitySubmenuObserver(this, 0));
        d.selectedItem.observe(registry.lifecycleOwner, new QualitySubmenuObserver(this, 1));
        d.controlsEnabled.observe(registry.lifecycleOwner, new QualitySubmenuListObserver(this, 0));
        d.items.observe(registry.lifecycleOwner, new QualitySubmenuListObserver(this, 1));
    }
}
