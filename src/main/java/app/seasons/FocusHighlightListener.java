/*
 * Shows focus on a view: focused views grow to 1.25x with the dark primary colour, and unfocused
 * views return to normal scale with the primary colour.
 */
package app.seasons;

import android.view.View;

import pt.iol.tviplayer.androidtv.R;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    /**
     * The listener holds no state, so one shared instance serves every button.
     */
    public static final FocusHighlightListener instance = new FocusHighlightListener();

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setScaleX(1.25F);
            v.setScaleY(1.25F);
            // Padding is the same in both states, so the focus change does not shift the content.
            v.setPadding(10, 10, 10, 10);
            v.setBackgroundColor(v.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            v.setScaleX(1.0F);
            v.setScaleY(1.0F);
            v.setPadding(10, 10, 10, 10);
            v.setBackgroundColor(v.getResources().getColor(R.color.colorPrimary));
        }

    }
}
