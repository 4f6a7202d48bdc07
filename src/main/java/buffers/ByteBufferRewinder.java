package buffers;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import l.e_2;

/**
 * Reused through the e_2 contract; a() hands back this same buffer each time, and cleanup() holds
 * nothing to release.
 */
public class ByteBufferRewinder implements e_2 {

    public final ByteBuffer data;

    public ByteBufferRewinder(ByteBuffer data) {
        this.data = data;
    }

    @Override
    @NonNull
    public Object a() throws IOException {
        // Rewind so the buffer is read again from the start.
        ((Buffer) data).position(0);
        return data;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static class ByteBufferRewinderFactory implements e_2.a_2 {

        @NonNull
        @Override
        public e_2 a(Object data) {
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
