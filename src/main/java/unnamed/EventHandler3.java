/*
 * Callback that receives an inventory-click packet.
 */
package unnamed;

public interface EventHandler3 extends Callback {
  void handle(PacketInventoryClick packet);
}
