// Stand-in for Luban (top.zibin.luban, not served by the registry): only the members this app calls.
package top.zibin.luban;

/** Decides per path whether the image is compressed; false hands back the original file. */
public interface CompressionPredicate {
    boolean apply(String path);
}
