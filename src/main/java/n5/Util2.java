package n5;

import java.io.IOException;
import java.net.Socket;

/** Socket helpers of the HTTP client. */
public final class Util2 {
    /** Closes a socket, if there is one, and ignores an error in closing it. */
    public static void closeQuietly(Socket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
