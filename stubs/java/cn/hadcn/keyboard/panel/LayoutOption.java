// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

/** Layout settings handed to the helper; the app calls no members of it. */
public interface LayoutOption {
}
