/*
 * Reads one logical line of properties text at a time, from either a byte stream decoded as ISO
 * 8859-1 or a character reader, refilling an 8 KB buffer as needed. readLogicalLine drops leading
 * whitespace, blank lines, and lines starting with # or !. It joins a line ending in an odd number
 * of backslashes to the next line, leaves the text in lineBuf, and returns its length, or -1 at
 * end of input.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

class LineReader {
	public LineReader(InputStream inStream) {
		this.inputStream = inStream;
		inByteBuf = new byte[8192];
	}

	public LineReader(Reader reader) {
		this.reader = reader;
		inCharBuf = new char[8192];
	}

	byte inByteBuf[];
	char inCharBuf[];
	/**
	 * PropertiesParser reads the first returned-length chars of this buffer directly; the buffer
	 * doubles in size whenever it fills.
	 */
	char lineBuf[] = new char[1024];
	int inLimit = 0;
	int inOff = 0;
	InputStream inputStream;
	Reader reader;

	int readLogicalLine() throws IOException {
		int c = 0;
		int len = 0;
		boolean skipWhiteSpace = true;
		boolean isCommentLine = false;
		boolean isNewLine = true;
		boolean appendedLineBegin = false;
		boolean precedingBackslash = false;
		boolean skipLF = false;

		while (true) {
			if (inOff >= inLimit) {
				// A null inputStream means the Reader constructor was used.
				inLimit = (inputStream == null) ? reader.read(inCharBuf)
						: inputStream.read(inByteBuf);
				inOff = 0;
				if (inLimit <= 0) {
					// At end of input, an empty line or a comment ends the stream; otherwise a
					// last line without a trailing newline is returned.
					if (len == 0 || isCommentLine) {
						return -1;
					}
					return len;
				}
			}
			if (inputStream != null) {
				// The line below is equivalent to calling a
				// ISO8859-1 decoder.
				c = (char) (0xff & inByteBuf[inOff++]);
			} else {
				c = inCharBuf[inOff++];
			}
			if (skipLF) {
				skipLF = false;
				if (c == '\n') {
					continue;
				}
			}
			if (skipWhiteSpace) {
				if (c == ' ' || c == '\t' || c == '\f') {
					continue;
				}
				// Line breaks are skipped while looking for a line's first char. Right after a
				// continuation, a break instead ends the line.
				if (!appendedLineBegin && (c == '\r' || c == '\n')) {
					continue;
				}
				skipWhiteSpace = false;
				appendedLineBegin = false;
			}
			if (isNewLine) {
				isNewLine = false;
				if (c == '#' || c == '!') {
					isCommentLine = true;
					continue;
				}
			}

			if (c != '\n' && c != '\r') {
				lineBuf[len++] = (char) c;
				if (len == lineBuf.length) {
					int newLength = lineBuf.length * 2;
					if (newLength < 0) {
						newLength = Integer.MAX_VALUE;
					}
					char buf[] = new char[newLength];
					System.arraycopy(lineBuf, 0, buf, 0, lineBuf.length);
					lineBuf = buf;
				}
				// flip the preceding backslash flag
				if (c == '\\') {
					// Flipping the flag makes two trailing backslashes an escaped backslash rather
					// than a continuation, while three make a continuation.
					precedingBackslash = !precedingBackslash;
				} else {
					precedingBackslash = false;
				}
			} else {
				// reached EOL
				if (isCommentLine || len == 0) {
					isCommentLine = false;
					isNewLine = true;
					skipWhiteSpace = true;
					len = 0;
					continue;
				}
				if (inOff >= inLimit) {
					inLimit = (inputStream == null) ? reader.read(inCharBuf)
							: inputStream.read(inByteBuf);
					inOff = 0;
					if (inLimit <= 0) {
						return len;
					}
				}
				// Drops the trailing backslash. A \r sets skipLF so that a \r\n pair counts as a
				// single break.
				if (precedingBackslash) {
					len -= 1;
					// skip the leading whitespace characters in following line
					skipWhiteSpace = true;
					appendedLineBegin = true;
					precedingBackslash = false;
					if (c == '\r') {
						skipLF = true;
					}
				} else {
					return len;
				}
			}
		}
	}
}
