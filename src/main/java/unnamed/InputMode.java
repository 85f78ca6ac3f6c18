/*
 * Enumerates four mode constants, AUTO, TEXT, BYTE and NUMERIC, with no extra state.
 */
package unnamed;

public enum InputMode {
   AUTO,
   TEXT,
   BYTE,
   NUMERIC;
}
