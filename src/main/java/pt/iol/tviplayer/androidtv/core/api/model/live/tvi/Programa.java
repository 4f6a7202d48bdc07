/*
 * Describes a TV program by title, category and genre, with the category and genre drawn from two
 * fixed enums. Each enum constant holds a Portuguese display label, and toString returns that
 * label, so printing or concatenating a constant shows the label rather than the constant name.
 * The fields have only getters.
 */
package pt.iol.tviplayer.androidtv.core.api.model.live.tvi;

import java.io.Serializable;

public class Programa implements Serializable {

    private static final long serialVersionUID = 1L;

    private Categoria categoria;

    private Genero genero;

    private String titulo;

    public enum Categoria {
        CONCURSO("Concurso"),
        DESPORTO("Desporto"),
        ENTRETENIMENTO("Entretenimento"),
        ARTE_CULTURA("Arte e Cultura"),
        ENTREVISTA_DEBATE("Entrevista ou Debate"),
        TECNOLOGIA("Tecnologia"),
        FILME("Filme"),
        DOCUMENTARIO("Documentário"),
        INFANTIL("Infantil"),
        INFORMACAO("Informação"),
        MUSICAL("Musical"),
        NACIONAL_OUTROS("Nacional - outros"),
        NOVELA_INTERNACIONAL("Novela internacional"),
        NOVELA_NACIONAL("Novela nacional"),
        RELIGIOSO("Religioso"),
        SERIE_INTERNACIONAL("Série internacional"),
        SERIE_NACIONAL("Série nacional"),
        TALK_SHOW("Talk show"),
        OUTROS("Outros");

        public String label;


        /**
         * A null label falls back to "Outros", the same text as the OUTROS constant's label.
         */
        Categoria(String label) {
            if(label == null) {
                this.label = "Outros";
            } else {
                this.label = label;
            }
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Because toString gives the label, a lookup through valueOf still needs the constant
         * name, such as ARTE_CULTURA, and not this text.
         */
        @Override
        public String toString() {
            return getLabel();
        }
    }

    public enum Genero {
        DRAMA("Drama"),
        COMEDIA("Comédia"),
        TERROR("Terror"),
        ROMANCE("Romance"),
        EROTICO("Erótico"),
        SUSPENSE("Suspense"),
        AVENTURA("Aventura"),
        INFANTIL("Infantil"),
        ENTRETENIMENTO("Entretenimento"),
        ACAO("Ação"),
        OUTRO("Outro");

        public String label;

        Genero(String label) {
            this.label = label;
        }

        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return getLabel();
        }
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public Genero getGenero() {
        return genero;
    }

    public String getTitulo() {
        return titulo;
    }

}
