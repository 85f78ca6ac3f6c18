package unnamed;

public final class ResourceIds7 {
  /**
   * The resource identifier.
   */
  public static final int resourceId = 2131952440; 
}
