package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.CharBuffer;

/** Skips an XSSI protection prefix and rewrites 8-digit escapes as UTF-16 escapes. */
class XssiSafeReader extends Reader {

    private final Reader reader;
    /**
     * Holds pending output from one rewritten escape. It must be empty before it is refilled,
     * which writeUnicodeEscape and pushChars both check.
     */
    private CharBuffer secondaryBuffer;
    private final char[] singleChar = new char[1];
    /**
     * Stays true until a read call has seen the first char and checked it for the prefix.
     */
    private boolean headerPending = true;

    public XssiSafeReader(Reader reader) {
        // buffer needed for mark(5) to work
        this.reader = new BufferedReader(reader, 1024);
    }

    @Override public void close() throws IOException {
        reader.close();
    }

    @Override public int read(char[] dest, int offset, int length) throws IOException {
        if (headerPending) {
            // The mark lets reset return to the first char when it is not ')'.
            reader.mark(5);
            // An empty stream returns -1 before the flag is cleared, so the next call checks the
            // prefix again.
            if (readRaw(singleChar) <= 0) {
                return -1;
            }
            headerPending = false;
            if (singleChar[0] == ')') {
                // Only the leading ')' is tested; the next three chars are skipped without being
                // compared. Skipping fewer than three means the stream ended inside the prefix.
                if (reader.skip(")]}'".length() - 1) != ")]}'".length() - 1) {
                    throw new IOException("invalid header");
                }
            } else {
                reader.reset();
            }
        }

        int idx = offset;
        // Each pass drains the secondary buffer first and reads a raw char only when that buffer
        // is empty.
        while(idx - offset < length) {
            int toRead = length - (idx - offset);
            int read = readFromSecondary(dest, idx, toRead);
            if (read > 0) {
                idx += read;
                continue;
            }
            if (readRaw(singleChar) > 0) {
                char ch = singleChar[0];
                switch (ch) {
                    case '\\':
                        if (readRaw(singleChar) > 0) {
                            char next = singleChar[0];
                            // Any other pair, such as "\n", is emitted whole through the secondary
                            // buffer. A "\\" pair therefore passes intact, and its second
                            // backslash is never read as the start of a new escape.
                            if (next != 'U') {
                                pushChars('\\', next);
                                continue;
                            } else {
                                writeUnicodeEscape(readUnicodeEscape());
                                continue;
                            }
                        } else {
                            // A trailing lone backslash throws NumberFormatException, not
                            // IOException.
                            throw new NumberFormatException("Invalid escape sequence");
                        }
                    default: {
                        dest[idx] = ch;
                        idx++;
                    }
                }
            } else {
                break;
            }
        }
        // Returns -1 only when nothing was written, which signals end of stream. A partial fill
        // returns its count.
        return idx > offset ? idx - offset : -1;
    }

    private void writeUnicodeEscape(char[] bytes) {
        if (secondaryBuffer != null && secondaryBuffer.remaining() > 0) {
            throw new IllegalStateException("Secondary buffer should be empty");
        }

        // 6 chars for escape
        int length = 6 * bytes.length;
        // Six output chars per UTF-16 unit, so 12 for a surrogate pair. The buffer is reused when
        // it is large enough.
        if (secondaryBuffer == null || secondaryBuffer.capacity() < length) {
            secondaryBuffer = CharBuffer.allocate(length);
        } else {
            ((Buffer) secondaryBuffer).clear();
        }

        for (char b : bytes) {
            secondaryBuffer.put('\\');
            secondaryBuffer.put('u');
            // %04x writes four lowercase hex digits, zero-padded.
            secondaryBuffer.put(String.format("%04x", (int) b));
        }
        ((Buffer) secondaryBuffer).flip();
    }

    private void pushChars(char... c) {
        if (secondaryBuffer != null && secondaryBuffer.remaining() > 0) {
            throw new IllegalStateException("Secondary buffer should be empty");
        }

        int length = c.length;
        if (secondaryBuffer == null || secondaryBuffer.capacity() < length) {
            secondaryBuffer = CharBuffer.allocate(length);
        } else {
            ((Buffer) secondaryBuffer).clear();
        }

        secondaryBuffer.put(c);
        ((Buffer) secondaryBuffer).flip();
    }

    /**
     * Consumes exactly eight hex digits of either case. A shorter input or a non-hex char throws
     * NumberFormatException. Values above 0x10FFFF, including ones that overflow to negative, make
     * Character.toChars throw IllegalArgumentException.
     */
    private char[] readUnicodeEscape() throws IOException {
        int eight = 0;
        for (int i = 0; i < 8; i++) {
            // Shifting before adding leaves the first digit in the top nibble after all eight
            // rounds.
            eight <<= 4;
            if (reader.read(singleChar, 0, 1) > 0) {
                int a = singleChar[0];
                if (a >= '0' && a <= '9') {
                    a -= '0';
                    eight += a;
                } else if (a >= 'a' && a <= 'f') {
                    a -= 'a';
                    eight += a + 10;
                } else if (a >= 'A' && a <= 'F') {
                    a -= 'A';
                    eight += a + 10;
                } else {
                    throw new NumberFormatException("Invalid escape sequence, not a hex char");
                }
            } else {
                throw new NumberFormatException("Invalid escape sequence, expect 8 chars, but only got " + i);
            }
        }
        return Character.toChars(eight);
    }

    private int readFromSecondary(char[] buf, int offset, int length) throws IOException {
        if (secondaryBuffer != null && secondaryBuffer.remaining() > 0) {
            // Copies at most what fits in the caller's space and leaves the rest for the next pass
            // or call.
            int toRead = Math.min(length, secondaryBuffer.remaining());
            secondaryBuffer.get(buf, offset, toRead);
            return toRead;
        }
        return 0;
    }

    private int readRaw(char[] v) throws IOException {
        return reader.read(v, 0, 1);
    }

}
