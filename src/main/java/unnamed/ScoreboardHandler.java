/*
 * Handles ShopStatePacket messages for trade sessions keyed by the packet text. An INVENTORY
 * packet creates a TradeSession with both slot sets, stores it and opens an ItemGridScreen for it.
 * An UPDATE packet finds the stored session and copies in slots, both acceptance flags, both money
 * values, both pb values and the start time. Each constructor call replaces the static instance.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class ScoreboardHandler {

   private final Minecraft dispatcher = Minecraft.getMinecraft();
   private Map objectives;
   private static ScoreboardHandler instance;


   public ScoreboardHandler() {
      // The most recently constructed handler becomes the one returned by getInstance.
      instance = this;
      this.objectives = Maps.newHashMap();
   }

   public void handlePacket(ShopStatePacket packet) {
      String[] stringTable = TradeSession.getStringTable();
      if(packet.getType() == ShopStateType.INVENTORY) {
         TradeSession session = new TradeSession(packet.getText(), packet.getTitle(), packet.getSubtitle());
         session.setInitiatorSlots(packet.getInventory());
         session.setRecipientSlots(packet.getInventoryExtra());
         // A session with the same text replaces the earlier one in the map.
         this.objectives.put(packet.getText(), session);
         this.dispatcher.displayGuiScreen(new ItemGridScreen(session));
         // With no string table, control reaches the UPDATE test below instead of returning here.
         if(stringTable != null) {
            return;
         }
      }

      if(packet.getType() == ShopStateType.UPDATE) {
         TradeSession session = (TradeSession)this.objectives.get(packet.getText());
         // An UPDATE for text with no stored session is ignored.
         if(session == null) {
            return;
         }

         session.setInitiatorSlots(packet.getInventory());
         session.setRecipientSlots(packet.getInventoryExtra());
         // isUpdated and isClosed set the initiator and recipient acceptance flags, and getLevel
         // and getExp set their money.
         session.setInitiatorAccepted(packet.isUpdated());
         session.setRecipientAccepted(packet.isClosed());
         session.setInitiatorMoney(packet.getLevel());
         session.setRecipientMoney(packet.getExp());
         session.setInitiatorPb(packet.getMaxExp());
         session.setRecipientPb(packet.getCount());
         session.setStartTime(packet.getTimestamp());
      }

   }

   public static ScoreboardHandler getInstance() {
      return instance;
   }

   public Map getObjectives() {
      // Returns the live map, so changes made by callers affect later lookups.
      return this.objectives;
   }
}
