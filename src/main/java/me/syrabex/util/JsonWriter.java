/*
 * Writes JSON tokens straight to a Writer and keeps, for each open object, a count of the names
 * and values written so far. That count decides whether a string is a member name and whether a
 * comma goes before it. Calls inside an object must therefore alternate name, value.
 */
package me.syrabex.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * A small streaming JSON writer. Inside an object the writes alternate: a writeString gives the member's name,
 * the next write gives its value.
 */
public class JsonWriter {
	private final Writer out;
	/** per open object: number of names and values written so far */
	private final ArrayList<int[]> stack = new ArrayList<int[]>();

	public JsonWriter(Writer out) {
		this.out = out;
	}

	public void beginObject() throws IOException {
		beforeValue();
		out.write('{');
		stack.add(new int[] { 0 });
	}

	public void endObject() throws IOException {
		stack.remove(stack.size() - 1);
		out.write('}');
	}

	public void writeString(String value) throws IOException {
		// An even count means a name is due. Every name after the first gets a comma, then the
		// name and a colon, and the count turns odd. For example, after {"a":1 the count is 2, so
		// the next string writes ,"b":.
		if (!stack.isEmpty() && top()[0] % 2 == 0) {
			if (top()[0] > 0) {
				out.write(',');
			}
			quote(value);
			out.write(':');
			top()[0]++;
			return;
		}
		beforeValue();
		if (value == null) {
			out.write("null");
		} else {
			quote(value);
		}
	}

	public void writeLong(long value) throws IOException {
		beforeValue();
		out.write(Long.toString(value));
	}

	public void writeDouble(double value) throws IOException {
		beforeValue();
		// JSON has no NaN or infinity, so those are written as null.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			out.write("null");
		} else {
			out.write(Double.toString(value));
		}
	}

	public void flush() throws IOException {
		out.flush();
	}

	private int[] top() {
		return stack.get(stack.size() - 1);
	}

	/**
	 * Counts a value in the open object so the count is even again and the next string is read as
	 * a name; at top level nothing is counted.
	 */
	private void beforeValue() {
		if (!stack.isEmpty()) {
			top()[0]++;
		}
	}

	private void quote(String s) throws IOException {
		out.write('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				out.write("\\\"");
				break;
			case '\\':
				out.write("\\\\");
				break;
			case '\n':
				out.write("\\n");
				break;
			case '\r':
				out.write("\\r");
				break;
			case '\t':
				out.write("\\t");
				break;
			default:
				if (c < 0x20) {
					out.write(String.format("\\u%04x", (int) c));
				} else {
					out.write(c);
				}
			}
		}
		out.write('"');
	}
}
