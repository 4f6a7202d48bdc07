/*
 * Lets Glide read the same ByteBuffer again. The factory wraps a buffer in a rewinder, and each
 * call to rewindAndGet resets that shared buffer's position to zero and returns it.
 */
package buffers;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferRewinder implements DataRewinder {

    public final ByteBuffer data;

    public ByteBufferRewinder(ByteBuffer data) {
        this.data = data;
    }

    /**
     * Only the position is reset, and the limit is left as it is.
     */
    @Override
    @NonNull
    public Object rewindAndGet() throws IOException {
        // Rewind so the buffer is read again from the start.
        ((Buffer) data).position(0);
        return data;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static class ByteBufferRewinderFactory implements DataRewinder.Factory {

        @NonNull
        @Override
        public DataRewinder build(Object data) {
            // Any data that is not a ByteBuffer throws ClassCastException here.
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferRewinder(buffer);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
