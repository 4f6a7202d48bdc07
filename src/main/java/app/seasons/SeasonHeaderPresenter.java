/*
 * A row header presenter that inflates a custom header with a single button. Every bind adds focus
 * highlighting and a click handler that opens the season picker using the seasons and title passed
 * to the constructor.
 */
package app.seasons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;

import java.util.List;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.home.Season;

public class SeasonHeaderPresenter extends RowHeaderPresenter {

    public List<Season> seasons;
    public String programTitle;

    public SeasonHeaderPresenter(List<Season> seasons, String programTitle){
        this.seasons = seasons;
        this.programTitle = programTitle;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item)
    {
        super.onBindViewHolder(holder, item);
        // The custom_header_episodes layout must contain temp_btn as a Button; otherwise the cast
        // or the listener calls fail.
        View view = holder.view.findViewById(R.id.temp_btn);
        Button btn = (Button)view;
        btn.setOnFocusChangeListener(FocusHighlightListener.instance);
        // A new listener is created on each bind so it captures the holder being bound at that
        // moment.
        btn.setOnClickListener(new SeasonClickListener(this, holder));
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent)
    {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the view to the parent to the leanback row.
        View view = inflater.inflate(R.layout.custom_header_episodes, parent, false);

        return new RowHeaderPresenter.ViewHolder(view);
    }

}
