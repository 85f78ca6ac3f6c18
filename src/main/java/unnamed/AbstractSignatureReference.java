/*
 * Describes a member signature packed in a '-'-separated descriptor string and turns its parts
 * into values on demand: part 0 is a hexadecimal arity, part 1 the signature, part 2 the owning
 * class name, and other parts can hold ':'-separated type lists. Each getter fills its field from
 * the descriptor only while that field is unset. The string form is built by the subclass through
 * computeString and kept in a soft cache.
 */
package unnamed;

import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

public abstract class AbstractSignatureReference implements MemberSignature {
    /**
     * Static and writable, so once creating a cache throws, caching is switched off for every
     * instance and readCachedString recomputes from then on.
     */
    public static boolean cacheEnabled = true;

    public static String[] STRING_EMPTY;

    public static Class[] CLASS_EMPTY;

    static {
        STRING_EMPTY = new String[0];
        CLASS_EMPTY = new Class[0];
    }

    public StringCache cache;

    public String descriptor;

    public int arity;

    public String className;

    public Class ownerClass;

    public String signature;

    public ClassLoader classLoader;

    /**
     * An arity of -1, or a null signature or owner class, leaves that value to be read lazily from
     * the descriptor by the matching getter.
     */
    public AbstractSignatureReference(int arity, String signature, Class ownerClass) {
        this.classLoader = null;
        this.arity = arity;
        this.signature = signature;
        this.ownerClass = ownerClass;
    }

    /**
     * Uses the loader of the runtime subclass, looked up once and kept for later type resolution.
     */
    public final ClassLoader getClassLoader2() {
        if (this.classLoader == null) {
            this.classLoader = getClass().getClassLoader();
        }
        return this.classLoader;
    }

    public Class resolveClass(int i) {
        return Factory.forName(getDescriptorPart(i), getClassLoader2());
    }

    public abstract String computeString(ReferenceKind referenceKind);

    /**
     * Looks up the string at this kind's index and creates the cache on first use. On a miss it
     * computes the string through computeString, and it writes the result back whenever caching is
     * on. The cache array has three slots, so the kind's index must be 0 to 2.
     */
    public String readCachedString(ReferenceKind constants) {
        String string = null;
        if (cacheEnabled && this.cache != null) {
            string = this.cache.get(constants.index);
        } else if (cacheEnabled) {
            try {
                this.cache = new SoftStringCache();
            } catch (Throwable th) {
                cacheEnabled = false;
            }
        }
        if (string == null) {
            string = computeString(constants);
        }
        if (cacheEnabled) {
            this.cache.setString(constants.index, string);
        }
        return string;
    }

    public String getClassName() {
        if (this.className == null) {
            this.className = getOwnerClass().getName();
        }
        return this.className;
    }

    // Returns the i-th '-'-separated part of the descriptor
    public String getDescriptorPart(int i) {
        // Steps past i separators, and a missing final separator means the part runs to the end.
        // Example: for "2-foo-java.lang.String" with i = 2, the start moves to 2 and then to 6,
        // the next search finds none, and the result is "java.lang.String".
        int indexOf = this.descriptor.indexOf(45);
        int i2 = 0;
        while (i > 0) {
            i2 = indexOf + 1;
            indexOf = this.descriptor.indexOf(45, i2);
            i--;
        }
        if (indexOf == -1) {
            indexOf = this.descriptor.length();
        }
        return this.descriptor.substring(i2, indexOf);
    }

    public int getIntPart(int i) {
        // Parts are read in base 16, so "1a" gives 26.
        return Integer.parseInt(getDescriptorPart(i), 16);
    }

    public Class getOwnerClass() {
        if (this.ownerClass == null) {
            this.ownerClass = resolveClass(2);
        }
        return this.ownerClass;
    }

    public String getSignature() {
        if (this.signature == null) {
            this.signature = getDescriptorPart(1);
        }
        return this.signature;
    }

    public Class[] getParameterTypes(int i) {
        // An empty part gives no tokens and so a zero-length array; each token is resolved with
        // the same loader as the owner class.
        StringTokenizer stringTokenizer = new StringTokenizer(getDescriptorPart(i), ":");
        Class[] classArr = new Class[stringTokenizer.countTokens()];
        for (int i2 = 0; i2 < classArr.length; i2++) {
            classArr[i2] = Factory.forName(stringTokenizer.nextToken(), getClassLoader2());
        }
        return classArr;
    }

    public int getArity() {
        // -1 marks an arity not yet read; part 0 is then parsed once and reused.
        if (this.arity == -1) {
            this.arity = getIntPart(0);
        }
        return this.arity;
    }

    public final String toString() {
        return readCachedString(ReferenceKind.SIGNATURE);
    }

    public interface StringCache {
        String get(int i);

        void setString(int i, String str);
    }

    /**
     * Holds the strings only through a soft reference, so the garbage collector may drop them;
     * once the array is cleared, get returns null and setString starts a new array.
     */
    public static final class SoftStringCache implements StringCache {
        public SoftReference softRef;

        public SoftStringCache() {
            createArray();
        }

        public String get(int i) {
            String[] array = getArray();
            return array == null ? null : array[i];
        }

        public void setString(int i, String str) {
            String[] array = getArray();
            if (array == null) {
                array = createArray();
            }
            array[i] = str;
        }

        public final String[] createArray() {
            // Three slots, one per ReferenceKind index.
            String[] strArr = new String[3];
            this.softRef = new SoftReference<>(strArr);
            return strArr;
        }

        public final String[] getArray() {
            return (String[]) this.softRef.get();
        }
    }
}
