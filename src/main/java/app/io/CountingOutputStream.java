/*
 * Discards everything written to it and only counts the bytes, so output size can be measured
 * without storing the data.
 */
package app.io;

import java.io.OutputStream;

final class CountingOutputStream extends OutputStream {
    private long bytesWritten = 0;

    long getBytesWritten() {
        return bytesWritten;
    }

    @Override
    public void write(int oneByte) {
        bytesWritten += 1;
    }

    @Override
    public void write(byte[] buffer) {
        // A null buffer throws NullPointerException at buffer.length. The count is a long, so it
        // can pass the int range.
        bytesWritten += buffer.length;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // reject ranges outside the buffer, including int overflow of offset + count
        if (offset < 0 || offset > buffer.length || count < 0
                || (offset + count) > buffer.length || (offset + count) < 0) {
            throw new IndexOutOfBoundsException();
        }
        bytesWritten += count;
    }
}
