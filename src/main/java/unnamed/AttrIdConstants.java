/*
 * Holds integer attribute identifiers as compile-time constants that other code reads directly;
 * the final class has no fields or methods beyond these.
 */
package unnamed;

public final class AttrIdConstants
{
    public static final int attrAlpha = 2130903064;
    public static final int attrBorder = 2130903057;
    public static final int attrColor = 2130903062;
    public static final int attrHeight = 2130903056;
    public static final int attrIcon = 2130903049;
    public static final int attrPadding = 2130903061;
    public static final int attrTitle = 2130903058;
    public static final int attrWidth = 2130903047;
    public static final int attrRadius = 2130903048;
}
