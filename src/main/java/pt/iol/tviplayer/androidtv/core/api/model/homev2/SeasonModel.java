package pt.iol.tviplayer.androidtv.core.api.model.homev2;

/**
 * Adds no fields; id, title and cover go to the parent constructor in its order.
 */
public class SeasonModel extends NewProgramModel {
    public SeasonModel(String cover, String id, String title) {
        super(id, title, cover);
    }
}
