/*
 * A list row presenter whose headers are drawn by SeasonHeaderPresenter, built from the given
 * seasons and program title.
 */
package app.seasons;

import androidx.leanback.widget.ListRowPresenter;

import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.home.Season;

public class SeasonRowPresenter extends ListRowPresenter {

    public SeasonRowPresenter(List<Season> seasons, String programTitle){
        super();
        setHeaderPresenter(new SeasonHeaderPresenter(seasons, programTitle));
    }
}
