/*
 * Describes one broadcast slot on a live channel, with its start and end times, program, episode,
 * text and channel label. The timing methods compare against the device clock at each call, so
 * their results change as time passes and nothing is cached.
 */
package pt.iol.tviplayer.androidtv.core.api.model.live;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pt.iol.tviplayer.androidtv.core.api.model.home.ItemBase;
import pt.iol.tviplayer.androidtv.core.api.model.live.tvi.Episodio;
import pt.iol.tviplayer.androidtv.core.api.model.live.tvi.Programa;

public class Emissao extends ItemBase {

    private static final long serialVersionUID = 1L;

    private Programa programa;

    /**
     * A single formatter for 24-hour hour:minute text in the Portuguese locale, reachable
     * statically from any caller.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat sdfHora = new SimpleDateFormat("HH:mm", new Locale("PT"));

    private long data;

    private long dataFim;

    private Episodio episodio;

    private String texto;

    private String labelCanal;

    /**
     * Equality rests on the id alone: a null argument or a null id on the other broadcast gives
     * false.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        String id = ((Emissao) object).getId();

        if (id == null) {
            return false;
        }

        return id.equals(this.getId());
    }

    public long getData() {
        return data;
    }

    public long getDataFim() {
        return dataFim;
    }

    public Episodio getEpisodio() {
        return episodio;
    }

    public String getLabelCanal() {
        return labelCanal;
    }

    /**
     * Milliseconds from now until the end time; for example, an end one minute ahead gives about
     * 60000, and an end already past gives a negative value.
     */
    public long getLongDuracaoFalta() {
        long duracaoFalta = this.dataFim - System.currentTimeMillis();

        return duracaoFalta;
    }

    public Programa getPrograma() {
        return programa;
    }

    public String getTexto() {
        return texto;
    }

    public boolean isEnded() {
        long now = System.currentTimeMillis();

        if (now > this.dataFim) {
            return true;
        }

        return false;
    }

    public boolean isNow() {
        long now = System.currentTimeMillis();

        // Both bounds are strict, so at the exact end millisecond isNow and isEnded are both
        // false; isNow also needs the start from getLongDate to be already past.
        if (getLongDate() < now && now < dataFim) {
            return true;
        }

        return false;
    }

    public void setPrograma(Programa programa) {
        this.programa = programa;
    }
}
