package app.ui.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A playlist row for the next item: its title, the next-up label and the countdown to it.
 */
public final class UpNextView extends ConstraintLayout {
    public final TextView title;
    public final TextView nextUp;
    public final TextView countdown;

    public UpNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        nextUp = new TextView(context);
        title = new TextView(context);
        countdown = new TextView(context);
        column.addView(nextUp);
        column.addView(title);
        column.addView(countdown);
        addView(column);
        countdown.setVisibility(GONE);
    }

    public final void setTitle(String text) {
        title.setText(text);
    }

    public final void setNextUpText(String text) {
        nextUp.setText(text);
    }

    /**
     * Shows the seconds left of the total.
     */
    public final void showCountdown(int seconds, int total) {
        countdown.setText(seconds + " / " + total);
        countdown.setVisibility(VISIBLE);
    }

    public final void hideCountdown() {
        countdown.setVisibility(GONE);
    }
}
