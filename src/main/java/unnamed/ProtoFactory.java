/*
 * Declares createParser, which maps a Class<T> to a generic protobuf-package type.
 */
package unnamed;

public interface ProtoFactory {
   <T> com.google.protobuf.IlIllllllllIIlI<T> createParser(Class<T> type);
}
