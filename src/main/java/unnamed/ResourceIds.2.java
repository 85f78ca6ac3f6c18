package unnamed;

/**
 * Plain int constants with nothing linking them to the generated R class. They stay correct only
 * while the resource table assigns these same values, so rebuilt resources can silently change
 * their meaning.
 */
public final class ResourceIds {
   public static final int RESOURCE_01 = 2131887161;
   public static final int RESOURCE_02 = 2131887021;
   public static final int RESOURCE_03 = 2131887025;
   public static final int RESOURCE_04 = 2131887078;
   public static final int RESOURCE_05 = 2131887075;
   public static final int RESOURCE_06 = 2131886757;
   public static final int RESOURCE_07 = 2131886917;
   public static final int RESOURCE_08 = 2131886692;
   public static final int RESOURCE_09 = 2131887031;
   public static final int RESOURCE_10 = 2131886484;
   public static final int RESOURCE_11 = 2131887030;
   public static final int RESOURCE_12 = 2131886822;
   public static final int RESOURCE_13 = 2131887024;
   public static final int RESOURCE_14 = 2131886821;
   public static final int RESOURCE_15 = 2131887032;
   public static final int RESOURCE_16 = 2131887077;
   public static final int RESOURCE_17 = 2131886125;
   public static final int RESOURCE_18 = 2131887023;
   public static final int RESOURCE_19 = 2131886212;
}
