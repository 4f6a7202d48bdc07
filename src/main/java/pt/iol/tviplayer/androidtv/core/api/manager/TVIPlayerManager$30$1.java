/*
 * Gson type token that lets Gson read a JSON object into ProgramDetails; its constructor takes a
 * ProgramDetailsConsumer argument.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.reflect.TypeToken;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.ProgramDetails;

class TVIPlayerManager$30$1 extends TypeToken<ProgramDetails> {
    public TVIPlayerManager$30$1(ProgramDetailsConsumer programDetailsConsumer) {
    }
}
