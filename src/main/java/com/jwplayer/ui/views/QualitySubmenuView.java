package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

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
    public QualityMenuViewModel viewModel;

    public QualitySubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String labelFor(QualityLevel item) {
        return item.getDisplayLabel();
    }

    /**
     * The user chose a quality.
     */
    public static void onQualityChecked(QualitySubmenuView view, RadioGroup group, int checkedId) {
        QualityLevel level = view.idToItem.get(checkedId);
        if (level != null) {
            view.viewModel.refresh();
            view.viewModel.qualityController.setCurrentQuality(level.index);
        }
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (QualityMenuViewModel) registry.configsByScreen.get(ComponentType.SETTINGS_QUALITY_SUBMENU);
        bind(registry, viewModel, new QualitySubmenuListObserver(this, 0),
                new QualitySubmenuListObserver(this, 1), new QualitySubmenuObserver(this, 0),
                new QualitySubmenuObserver(this, 1));
    }
}
