/*
 * LiveData observer for the next-up card: kind 0 hides the view unless the observed flag is true
 * and controlsEnabled is not false, and any other kind shows the emitted title as plain text.
 */
package app.ui.binding;

import android.text.Html;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.NextUpView;

public final class NextUpTitleObserver implements Observer {
    public final int kind;
    public final NextUpView view;

    public NextUpTitleObserver(NextUpView nextUpView, int n) {
        this.kind = n;
        this.view = nextUpView;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                NextUpView nextUpView = this.view;
                Boolean isVisible = (Boolean) object;
                boolean visible = isVisible != null ? isVisible.booleanValue() : false;
                Boolean value = nextUpView.viewModel.controlsEnabled.getValue();
                nextUpView.setVisibility((value != null ? !value.booleanValue() : false) || !visible ? 8 : 0);
                return;
            }
            default: {
                NextUpView nextUpView = this.view;
                String title = (String) object;
                // Html.fromHtml strips markup and decodes entities, so "A &amp; B" is shown as "A
                // & B"; a null title clears the text.
                nextUpView.titleText.setText(title != null ? Html.fromHtml(title).toString() : "");
                return;
            }
        }
    }
}
