/*
 * Holds a member's parameter types, parameter names and exception types on top of BaseSignature's
 * modifiers, name and declaring type.
 */
package unnamed;

public abstract class MemberSignature extends BaseSignature {
    // for deferred creation of parameter-types and exception types
    public Class[] parameterTypes;
    public String[] parameterNames;
    public Class[] exceptionTypes;

    public MemberSignature(int modifiers, String name, Class declaringType, Class[] parameterTypes, String[] parameterNames,
                    Class[] exceptionTypes) {
        super(modifiers, name, declaringType);
        this.parameterTypes = parameterTypes;
        this.parameterNames = parameterNames;
        this.exceptionTypes = exceptionTypes;
    }

    public Class[] getParameterTypes() {
        // A null array is built once through extractTypes(3) and cached; an empty array counts as
        // present and is not rebuilt.
        if (parameterTypes == null)
            parameterTypes = extractTypes(
                    3);

        return parameterTypes;
    }

    public Class[] getExceptionTypes() {
        // Same lazy fill as getParameterTypes, using extractTypes(5).
        if (exceptionTypes == null)
            exceptionTypes = extractTypes(
                    5);

        return exceptionTypes;
    }
}
