/*
 * Checks that CountingOutputStream adds up the bytes from each write form and that it rejects
 * ranges outside the array without counting them.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CountingOutputStreamTest {

    @Test
    public void countsAndRejectsRangesOutsideTheBuffer() {
        CountingOutputStream out = new CountingOutputStream();
        byte[] buffer = new byte[10];
        out.write(7);
        out.write(buffer);
        out.write(buffer, 2, 5);
        // 1 single byte plus 10 from the whole buffer plus 5 from offset 2 gives 16.
        assertEquals(16, out.getBytesWritten());
        // Offset 6 plus length 5 runs past the 10-byte end, a negative offset is out of range, and
        // length MAX_VALUE would overflow offset plus length; after all three the count is still
        // 16.
        assertThrows(IndexOutOfBoundsException.class, () -> out.write(buffer, 6, 5));
        assertThrows(IndexOutOfBoundsException.class, () -> out.write(buffer, -1, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> out.write(buffer, 1, Integer.MAX_VALUE));
        assertEquals(16, out.getBytesWritten());
    }
}
