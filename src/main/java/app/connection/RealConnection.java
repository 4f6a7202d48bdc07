package app.connection;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** An open connection: its sockets, the calls that use it and its use counts. */
public final class RealConnection {
    public Socket rawSocket;
    public Socket socket;
    public final List<Reference<CallTransmitter>> callReferences = new ArrayList<>();
    public int successCount;
    /** When the connection became idle; Long.MAX_VALUE while calls use it. */
    public long idleAtNanos = Long.MAX_VALUE;
    /** Once true, the connection takes no new exchanges. */
    public boolean noNewExchanges;
}
