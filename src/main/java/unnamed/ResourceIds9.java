/*
 * Holds twelve int identifiers as compile-time constants. The compiler copies such constants into
 * every class that reads them, so changing a value needs those classes to be recompiled.
 */
package unnamed;

public final class ResourceIds9 {
    public static final int resIdFirst = 2131363057;
    public static final int resIdSecond = 2131363630;
    public static final int resIdThird = 2131362387;
    public static final int resIdFourth = 2131363013;
    public static final int resIdFifth = 2131362360;
    public static final int resIdSixth = 2131362359;
    public static final int resIdSeventh = 2131362485;
    public static final int resIdEight =  2131363459;
    public static final int resIdNinth = 2131362480;
    public static final int resIdTenth = 2131361981;
    public static final int resIdEleventh = 2131363187;
    public static final int resIdTwelfth = 2131362333;
}
