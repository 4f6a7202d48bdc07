/*
 * Leanback presenter that fills a details view for a ProgramDetails item. It puts the title in the
 * primary text and either getAntetitulo or a rights notice in the secondary text. The synopsis
 * goes in the extra text, rendered as HTML. When Direitos reports vodHasNoRights, getAntetitulo
 * moves down into the extra text ahead of the synopsis, so it still shows.
 */
package app.tvi.player;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Direitos;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.ProgramDetails;

/*
Custom presenter to show the details of a program.
 */

public class ProgramDetailsPresenter extends Presenter {

    public Context context;
    public ProgramDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater  = LayoutInflater.from(context);
        View viewHolder = inflater.inflate(R.layout.details_view_content, null);
        return new Presenter.ViewHolder(viewHolder);
    }
    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        View rootView = holder.view;
        TextView primaryText = (TextView) rootView.findViewById(R.id.primary_text);
        TextView secondaryText = (TextView) rootView.findViewById(R.id.secondary_text_first);
        TextView extraText = (TextView) rootView.findViewById(R.id.extra_text);
        // The bound item must be a ProgramDetails, or this cast throws ClassCastException.
        ProgramDetails program = ((ProgramDetails) item);
        primaryText.setText(program.getTitulo());
        Direitos rights = program.getDireitos();
        String secondText ="";
        // In this branch the extra text starts with getAntetitulo followed by two HTML line
        // breaks, and the synopsis is appended after it.
        if(rights != null && program.getDireitos().vodHasNoRights()){
            Resources resources = context.getResources();
            secondaryText.setText(resources.getString(R.string.vod_rights));
            secondText +=program.getAntetitulo()+ "<br><br>";

        }else{
            secondaryText.setText(program.getAntetitulo());
        }

        secondText += program.getSinopse();
        // The flags overload of fromHtml exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            extraText.setText(Html.fromHtml(secondText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            extraText.setText(Html.fromHtml(secondText));
        }
    }
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

}
