package pt.iol.tviplayer.androidtv.core.api.model.home;

/**
 * An entry of the home screen's account and settings rows. type tells the click what to open;
 * the icon is a drawable's name, or an image URL takes its place.
 */
public class Setting {

    private final String type;
    private final String title;
    private final String iconName;
    private final String imageUrl;

    public Setting(String type, String title, String iconName, String imageUrl) {
        this.type = type;
        this.title = title;
        this.iconName = iconName;
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIconName() {
        return iconName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
