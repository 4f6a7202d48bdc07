package pt.iol.tviplayer.androidtv.core.api.model.homev2;

/**
 * Adds no fields; cover, id and title go straight to the parent constructor.
 */
public class SeasonModel extends NewProgramModel {
    public SeasonModel(String cover, String id, String title) {
        super(cover, id, title);
    }
}
