/*
 * Parses properties text into this table and makes getProperty return the key itself when no value
 * is stored. load(Reader) passes each logical line from LineReader to parseLines, which splits key
 * from value and unescapes both before put.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class PropertiesParser extends Properties {


	@Override
	public synchronized void load(Reader reader) throws IOException {
		parseLines(new LineReader(reader));
	}
	
	/**
	 * A missing entry yields its key instead of null: with no title entry, getProperty("title")
	 * returns "title".
	 */
	@Override
	public String getProperty(String key) {
		String property = super.getProperty(key);
		return property != null ? property : key;
	}

	private void parseLines(LineReader lr) throws IOException {
		char[] convtBuf = new char[1024];
		int limit;
		int keyLen;
		int valueStart;
		char c;
		boolean hasSep;
		boolean precedingBackslash;

		while ((limit = lr.readLogicalLine()) >= 0) {
			c = 0;
			keyLen = 0;
			valueStart = limit;
			hasSep = false;
			precedingBackslash = false;
			// The key ends at the first unescaped =, : or whitespace char; an escaped one stays
			// part of the key.
			while (keyLen < limit) {
				c = lr.lineBuf[keyLen];
				// need check if escaped.
				if ((c == '=' || c == ':') && !precedingBackslash) {
					valueStart = keyLen + 1;
					hasSep = true;
					break;
				} else if ((c == ' ' || c == '\t' || c == '\f')
						&& !precedingBackslash) {
					valueStart = keyLen + 1;
					break;
				}
				if (c == '\\') {
					precedingBackslash = !precedingBackslash;
				} else {
					precedingBackslash = false;
				}
				keyLen++;
			}
			// Skips whitespace after the key and at most one = or :, so key = value, key:value and
			// key value all give value.
			while (valueStart < limit) {
				c = lr.lineBuf[valueStart];
				if (c != ' ' && c != '\t' && c != '\f') {
					if (!hasSep && (c == '=' || c == ':')) {
						hasSep = true;
					} else {
						break;
					}
				}
				valueStart++;
			}
			String key = unescape(lr.lineBuf, 0, keyLen, convtBuf);
			String value = unescape(lr.lineBuf, valueStart, limit - valueStart,
					convtBuf);
			// A repeated key overwrites the earlier value.
			this.put(key, value);
		}
	}

	/**
	 * Writes into convtBuf, or into a local array of twice len when convtBuf is too short.
	 */
	private String unescape(char in[], int off, int len, char convtBuf[]) {
		if (convtBuf.length < len) {
			int newLen = len * 2;
			if (newLen < 0) {
				newLen = Integer.MAX_VALUE;
			}
			convtBuf = new char[newLen];
		}
		char aChar;
		char out[] = convtBuf;
		int outLen = 0;
		int end = off + len;

		while (off < end) {
			aChar = in[off++];
			if (aChar == '\\') {
				aChar = in[off++];
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					// Reads four hex digits, each shifting the value left by four bits: 0, 0, 4, 1
					// gives ((0*16+0)*16+4)*16+1 = 65. Any non-hex char throws.
					for (int i = 0; i < 4; i++) {
						aChar = in[off++];
						switch (aChar) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							value = (value << 4) + aChar - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException(
									"Malformed \\uxxxx encoding.");
						}
					}
					out[outLen++] = (char) value;
				} else {
					// t, r, n and f become control chars; any other escaped char, such as = or a
					// backslash, stands for itself.
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					out[outLen++] = aChar;
				}
			} else {
				out[outLen++] = aChar;
			}
		}
		return new String(out, 0, outLen);
	}

}
