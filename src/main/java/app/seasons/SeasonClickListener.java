/*
 * Opens SeasonsPickerActivity when a season header button is clicked. It passes the presenter's
 * season list as JSON and the program title as intent extras.
 */
package app.seasons;

import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.Presenter;

import com.google.gson.Gson;

import java.util.Objects;

import pt.iol.tviplayer.androidtv.ui.base.activities.SeasonsPickerActivity;

public final class SeasonClickListener implements View.OnClickListener {

    public final SeasonHeaderPresenter presenter;
    public final Presenter.ViewHolder holder;

    public SeasonClickListener(SeasonHeaderPresenter presenter, Presenter.ViewHolder holder) {

        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SeasonHeaderPresenter headerPresenter = this.presenter;
        Presenter.ViewHolder viewHolder = this.holder;
        Objects.requireNonNull(headerPresenter);
        Intent intent = new Intent(viewHolder.view.getContext(), SeasonsPickerActivity.class);
        // The list goes through Gson as a JSON string, and the picker has to read the same keys,
        // "seasons" and "programTitle", to decode it.
        intent.putExtra("seasons", new Gson().toJson(headerPresenter.seasons));
        intent.putExtra("programTitle", headerPresenter.programTitle);
        // The context comes from the clicked row's view, so the launch follows whatever context
        // inflated the header.
        viewHolder.view.getContext().startActivity(intent, null);
    }
}
