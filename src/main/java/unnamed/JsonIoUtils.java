/*
 * Bridges Gson's streaming reader and writer to JsonElement trees and to plain Appendable targets.
 * readJson parses one element through Gson's built-in JsonElement adapter: input that ends before
 * any token becomes JsonNull, and stream failures become JsonSyntaxException or JsonIOException.
 * writeJson serializes an element through the same adapter. asWriter and AppendableWriter let code
 * that expects a Writer write into any Appendable, passing char arrays through a reusable
 * CharSequence view so the wrapper itself does not copy them.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonIoUtils {
    public static JsonElement readJson(JsonReader reader) throws JsonParseException {
        boolean lenient = true;
        try {
            // peek() is the only call that can hit the end of input while lenient is still true,
            // so an empty document yields JsonNull rather than an error.
            reader.peek();
            lenient = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // Reached only if the input ended after parsing began, such as a truncated object,
            // which counts as a syntax error.
            if (lenient) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            // MalformedJsonException and EOFException both extend IOException, so their catch
            // clauses must come before the general IOException clause to keep their syntax-error
            // mapping.
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Returns a Writer that on each method call writes the output to {@code appendable} as if it
     * is passed to {@link Appendable#append(CharSequence, int, int)}. If {@code appendable} is a
     * Writer it is returned.
     */
    public static Writer asWriter(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    public static void writeJson(JsonElement value, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, value);
    }

    public static final class AppendableWriter extends Writer {

        public final CharArrayBuffer buffer = new CharArrayBuffer();
        public final Appendable output;

        public AppendableWriter(Appendable output) {
            this.output = output;
        }

        @Override
        public void write(char[] chars, int offset, int length) throws IOException {
            // The caller's array is not copied: the shared buffer just points at it. append(csq,
            // start, end) takes an exclusive end, so the range is offset to offset + length.
            buffer.chars = chars;
            output.append(buffer, offset, offset + length);
        }

        @Override
        public void write(int c) throws IOException {
            output.append((char) c);
        }

        /**
         * flush and close do nothing to the wrapped Appendable.
         */
        @Override
        public void flush() {}

        @Override
        public void close() {}

        public static class CharArrayBuffer implements CharSequence {

            public char[] chars;

            @Override
            public int length() {
                // Reports the whole backing array's length, not the slice being written; the
                // writer passes absolute offsets into the array, so the indices stay valid.
                return chars.length;
            }

            @Override
            public char charAt(int i) {
                return chars[i];
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return new String(chars, start, end - start);
            }
        }
    }
}
