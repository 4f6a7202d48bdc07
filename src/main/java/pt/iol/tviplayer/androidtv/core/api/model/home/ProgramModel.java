/*
 * Wraps a VideoProgram read from the programa key. Each getProgram call edits that program in
 * place before returning it: it resolves the display title and turns on flags based on the control
 * keywords, the channel list and the VOD platform rights.
 */
package pt.iol.tviplayer.androidtv.core.api.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramModel {

    @SerializedName("programa")
    private VideoProgram program;

    public VideoProgram getProgram() {
        if (program != null) {
            String name = program.getPortugueseTitle();

            // A null or placeholder Portuguese title falls back to getTitle(), e.g. "NÃO USAR"
            // yields the plain title; any other Portuguese title is written back as the title.
            if (name == null || name.equals("NAO USAR") || name.equals("NÃO USAR") || name.equals("Programa a Designar")) {
                name = program.getTitle();
            }

            program.setTitle(name);

            if (program.getPalavrasChaveControlo() != null) {
                List<String> palavrasChaveControlo = program.getPalavrasChaveControlo();

                // Each flag here is only ever set to true and never reset to false, so repeated
                // calls leave the flags on.
                for (String key : palavrasChaveControlo) {
                    if ("sem_num_episodio".equals(key)) {
                        program.setShowEpisodeNumber(true);
                    }
                }
            }

            if (program.getChannels() != null) {
                List<String> channels = program.getChannels();

                for (String channel : channels) {
                    if ("TVI_PLAYER".equals(channel)) {
                        program.setExclusive(true);
                    }
                }
            }

            VideoRights rights = program.getRights();
            if (rights != null) {
                List<String> plataforms = rights.getPlataformVod();
                if (plataforms != null) {

                    for (String tipsPlataforms : plataforms) {
                        if ("MEDIACAPITAL".equals(tipsPlataforms)) {
                            program.setShowMultimedias(true);
                        }
                    }
                }
            }
        }

        return program;
    }

}
