/*
 * Tracks one call's connection and its current exchange, guarding shared state with the connection
 * pool's monitor. setConnection attaches a connection and registers a weak reference to this
 * object in the connection's callReferences. exchangeDone records when the request and response
 * finish and then drops the exchange. noMoreExchanges marks the call as ended.
 * maybeReleaseConnection then detaches the connection, closing its socket only when the pool
 * evicts it. Sockets are closed outside the lock, and cancel may arrive from the timeout's
 * watchdog thread.
 */
package app.connection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.EventListener;
import okhttp3.Call;
import m5.HttpClient;
import okhttp3.RequestBody;
import n5.Platform;
import n5.Util2;
import o0.ClientScope;
import okio.AsyncTimeout;

public final class CallTransmitter {
  public final HttpClient client;
  public final Call call;
  public final EventListener eventListener;

  public Object callTag;

  public final ConnectionPool connectionPool;

  public RequestBody request;

  public ExchangeFinder exchangeFinder;
  public RealConnection connection;
  public Exchange exchange;
  public boolean requestDone;
  public boolean responseDone;
  public boolean canceled;
  public boolean timeoutEarlyExit;
  public boolean noMoreExchanges;

  /**
   * When the deadline passes, okio calls timedOut on its watchdog thread, so cancel must be safe
   * to run alongside the call's own thread.
   */
  public final AsyncTimeout timeout = new AsyncTimeout() {
    @Override public void timedOut() {
      cancel();
    }
  };

  public CallTransmitter(HttpClient client, Call call) {
    this.client = client;
    Platform platform = Platform.instance;
    ClientScope clientPool = client.connectionPool;
    Objects.requireNonNull((HttpClient.InternalImpl) platform);
    this.connectionPool = (ConnectionPool) clientPool.delegate;
    this.call = call;

    this.eventListener = ((androidx.core.view.inputmethod.TickDataReaderOrListenerFactory) client.eventListenerFactory)
        .listener;

    // In okio a zero duration means no timeout, so this timer does nothing until a caller sets a
    // real duration.
    this.timeout.timeout(0, TimeUnit.MILLISECONDS);
  }

  /**
   * Precondition: no connection is attached yet, so a second attach throws instead of leaking the
   * first connection's reference.
   */
  public void setConnection(RealConnection connection) {
    if (this.connection != null) throw new IllegalStateException();
    this.connection = connection;
    connection.callReferences.add(
        new CallReference(this, callTag));
  }

  public void cancel() {
    Exchange exchangeToCancel;
    RealConnection connectionToCancel;
    synchronized (connectionPool) {
      canceled = true;
      exchangeToCancel = exchange;
      // A connection still being established by exchangeFinder takes priority over the attached
      // one, so cancelling interrupts the connect step too.
      connectionToCancel = exchangeFinder != null && exchangeFinder.connectingConnection != null
          ? exchangeFinder.connectingConnection
          : connection;
    }
    // The I/O cancel runs after the lock is released: an active exchange is cancelled through its
    // codec, otherwise the raw socket is closed.
    if (exchangeToCancel != null) {
      exchangeToCancel.codec.cancel();
    } else if (connectionToCancel != null) {
      Util2.closeQuietly(connectionToCancel.rawSocket);
    }
  }

  public void clearExchange() {
    synchronized (connectionPool) {
      if (this.noMoreExchanges) throw new IllegalStateException();
      this.exchange = null;
    }
  }

  public IOException exchangeDone(
      Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
    boolean exchangeDone = false;
    synchronized (connectionPool) {
      // A stale exchange, one that is no longer current, leaves state untouched and gets its
      // exception back unchanged.
      if (exchange != this.exchange) return e;

      boolean changed = false;
      if (requestDone) {
        if (!this.requestDone) changed = true;
        this.requestDone = true;
      }
      if (responseDone) {
        if (!this.responseDone) changed = true;
        this.responseDone = true;
      }
      // The changed flag makes the success count rise only once. If the response is already done
      // and requestDone is reported twice, only the first report counts.
      if (this.requestDone && this.responseDone && changed) {
        exchange.connection().successCount++;
        this.exchange = null;
        exchangeDone = true;
      }
    }
    return exchangeDone ? maybeReleaseConnection(e, false) : e;
  }

  public boolean isCanceled() {
    synchronized (connectionPool) {
      return canceled;
    }
  }

  public final IOException maybeReleaseConnection(IOException e, boolean force) {
    Socket socket;
    RealConnection releasedConnection;
    boolean callFailed;
    synchronized (connectionPool) {
      if (force && exchange != null) {
        throw new IllegalStateException("cannot release connection while it is in use");
      }
      releasedConnection = connection;
      // The socket is detached only when no exchange is active and the release is forced or the
      // call has ended.
      socket = releasedConnection != null && exchange == null && (force || noMoreExchanges)
          ? removeConnectionSocket()
          : null;
      // After this, releasedConnection is non-null only if the connection really was cleared
      // above.
      if (connection != null) releasedConnection = null;
      callFailed = noMoreExchanges && exchange == null;
    }
    Util2.closeQuietly(socket);

    if (releasedConnection != null) {
      Objects.requireNonNull(eventListener);
    }

    if (callFailed) {
      boolean callFailedChanged = e != null;

      // If the timer had expired, exit returns true and e becomes an
      // InterruptedIOException("timeout"), with the original exception as its cause.
      if (!timeoutEarlyExit && timeout.exit()) {
        InterruptedIOException timeoutException = new InterruptedIOException("timeout");
        if (e != null) {
          timeoutException.initCause(e);
        }
        e = timeoutException;
      }
      if (callFailedChanged) {
        Objects.requireNonNull(eventListener);
      } else {
        Objects.requireNonNull(eventListener);
      }
    }
    return e;
  }

  public IOException noMoreExchanges(IOException e) {
    synchronized (connectionPool) {
      this.noMoreExchanges = true;
    }
    return maybeReleaseConnection(e, false);
  }

  public Socket removeConnectionSocket() {
    int index = -1;
    // Linear search for the weak reference whose referent is this transmitter.
    for (int i = 0, n = connection.callReferences.size(); i < n; i++) {
      Reference<CallTransmitter> reference = connection.callReferences.get(i);
      if (reference.get() == this) {
        index = i;
        break;
      }
    }
    // Precondition: the attached connection must still list this call; otherwise the bookkeeping
    // is broken.
    if (index == -1) throw new IllegalStateException();

    RealConnection releasedConnection = connection;
    releasedConnection.callReferences.remove(index);
    connection = null;

    // With the last call gone, the connection is stamped idle. It is evicted if it refuses new
    // exchanges or the pool keeps zero idle connections; otherwise threads waiting on the pool are
    // woken. Callers hold the pool lock, which notifyAll requires.
    if (releasedConnection.callReferences.isEmpty()) {
      releasedConnection.idleAtNanos = System.nanoTime();
      boolean isRemoved;
      ConnectionPool pool = connectionPool;
      Objects.requireNonNull(pool);

      if (releasedConnection.noNewExchanges || pool.maxIdleConnections == 0) {
        pool.connections.remove(releasedConnection);
        isRemoved = true;
      } else {
        pool.notifyAll();
        isRemoved = false;
      }

      // The socket is returned only on eviction, so the caller closes it after leaving the lock.
      if (isRemoved) return releasedConnection.socket;
    }

    return null;
  }

  /**
   * The weak reference lets a call that is never released be collected without pinning the
   * connection, while tag keeps the value passed at attach time.
   */
  public static final class CallReference extends WeakReference<CallTransmitter> {

    public final Object tag;

    public CallReference(CallTransmitter referent, Object tag) {
      super(referent);
      this.tag = tag;
    }
  }
}
