package actions;

/**
 * Who hosts the centre controls' custom action button.
 */
public interface ActionHost {
    /**
     * Told when the custom action button is clicked.
     */
    interface ActionCallback {
        void onAction();
    }
}
