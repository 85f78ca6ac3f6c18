/*
 * Concrete subclass of BaseFragmentHost that adds no members of its own.
 */
package unnamed;

public class EmptyBaseFragment extends BaseFragmentHost {}
