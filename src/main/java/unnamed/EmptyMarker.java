/*
 * Declares a member-free interface that types can implement as a marker.
 */
package unnamed;

public interface EmptyMarker
{
}
