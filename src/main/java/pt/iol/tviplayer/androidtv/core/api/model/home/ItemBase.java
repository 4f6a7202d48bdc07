/*
 * Base model for home items, holding a path, id, title, cover and numeric date. It is
 * Serializable, so subclasses such as Destaque can be passed as Serializable.
 */
package pt.iol.tviplayer.androidtv.core.api.model.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ItemBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every caller shares this one static formatter for the yyyy-MM-dd HH:mm pattern with a
     * Portuguese locale; SimpleDateFormat instances are not thread-safe, so callers on several
     * threads must synchronize.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("PT"));

    private String caminho, id, titulo;
    private VideoCover capa;
    private long longDate;

    public boolean containsCapa() {
        return capa != null;
    }

    public String getCaminho() {
        return caminho;
    }

    public VideoCover getCapa() {
        return capa;
    }

    public String getId() {
        return id;
    }

    @SuppressLint("DefaultLocale")
    public String getIndicator() {
        return Character.toString(titulo.charAt(0)).toUpperCase();
    }

    public long getLongDate() {
        return longDate;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * Accepts a non-empty path that either starts with http, so https also passes, or contains
     * /direto/ anywhere; e.g. "/direto/tvi" passes and "/videos/1" fails.
     */
    public boolean isCaminhoValid() {
        return !TextUtils.isEmpty(this.caminho) && (this.caminho.startsWith("http") || this.caminho.contains("/direto/"));
    }

    public void setCaminho(String caminho) {
        this.caminho = caminho;
    }

    public void setCapa(VideoCover capa) {
        this.capa = capa;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
