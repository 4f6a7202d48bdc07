/*
 * Bundles one home rail for display: a title, a type and five content lists for multimedia, live
 * items, highlights, programs and seasons. All of these are set in the single constructor, and
 * there are no setters. The constructor accepts null for any list, and the getters return the same
 * references that were passed in. Callers therefore need to null-check any list a rail does not
 * carry.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import java.io.Serializable;
import java.util.List;

public class HomeRailItem implements Serializable {

    private String railTitle, railType;
    private List<Multimedia> multimedias;
    private List<LiveItem> lives;
    private List<DestaqueItem> destaques;
    private List<NewProgramModel> programs;
    private List<SeasonModel> seasons;

    public HomeRailItem(String railTitle, String railType, List<Multimedia> multimedias, List<LiveItem> lives, List<DestaqueItem> destaques, List<NewProgramModel> programs, List<SeasonModel> seasons) {
        this.railTitle = railTitle;
        this.railType = railType;
        this.multimedias = multimedias;
        this.lives = lives;
        this.destaques = destaques;
        this.programs = programs;
        this.seasons = seasons;
    }

    public String getRailTitle() {
        return railTitle;
    }

    public List<DestaqueItem> getDestaques() {
        return destaques;
    }

    public String getRailType() {
        return railType;
    }

    public List<LiveItem> getLives() {
        return lives;
    }

    public List<Multimedia> getMultimedias() {
        return multimedias;
    }

    public List<NewProgramModel> getPrograms() {
        return programs;
    }

    public List<SeasonModel> getSeasons() {
        return seasons;
    }
}
