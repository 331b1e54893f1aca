/*
 * Joins PacketSerializer and Tickable into one type, adding no members.
 */
package unnamed;

public interface Bindable extends PacketSerializer, Tickable {
}
