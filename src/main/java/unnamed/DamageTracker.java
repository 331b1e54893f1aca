/*
 * Keeps a running list of damage entries for one creature and uses it to pick the death message
 * and the likely attacker. recordDamage first expires an old fight through resetIfExpired, then
 * snapshots the climbing or water status, then appends an entry and may open a combat period.
 * getDeathMessage combines the last entry with the one chosen by findMostSevereEntry, and
 * getAttacker scans every entry. Both read the messages table that the static block fills at class
 * load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DamageTracker {
    /**
     * Damage entries in the order they were recorded; only resetIfExpired empties it.
     */
    private final List entries = new ArrayList();
    private final CreatureEntity entity;
    private int lastHitTick;
    private int combatStartTick;
    private int combatEndTick;
    /**
     * True from the first qualifying hit until the reset; it widens the expiry window from 100 to
     * 300 ticks.
     */
    private boolean inCombat;
    private boolean active;
    /**
     * Set by updateStatusText and copied into each new entry; stays null when no climbing or water
     * status applies.
     */
    private String statusText;
    private static final String messages[];
    private static final String emptyText;

    public DamageTracker(CreatureEntity livingentity) {
        entity = livingentity;
    }

    /**
     * Climbing is checked before water. While getFlowKeys returns null, a ladder gives messages[3]
     * and vines give messages[6]. Any other climbable block returns with the text still null, even
     * in water, so only a creature that is not climbing gets messages[1].
     */
    public void updateStatusText() {
        clearStatusText();
        String args[] = MathHelper2.getFlowKeys();
        if (entity.isOnClimbable()) {
            int i = MathHelper2.floorDoubleInt(entity.posX);
            int j = MathHelper2.floorDoubleInt(entity.boundingBox.minY);
            int k = MathHelper2.floorDoubleInt(entity.posZ);
            Block blockstate = entity.world.getBlockState(i, j, k);
            if (blockstate == Blocks.LADDER) {
                statusText = messages[3];
                if (args == null) {
                    return;
                }
            }
            if (blockstate != Blocks.VINES) {
                return;
            }
            statusText = messages[6];
            if (args == null) {
                return;
            }
        }
        if (entity.isInWater()) {
            statusText = messages[1];
        }
    }

    public void recordDamage(Operation damagesource, float f, float f1) {
        // The expiry check runs before the new entry is added, so a hit after a long pause starts
        // a fresh list. The status is refreshed first because the entry stores it together with
        // fallDistance.
        resetIfExpired();
        updateStatusText();
        ItemTier damageentry = new ItemTier(damagesource, entity.ticksExisted, f, f1, statusText, entity.fallDistance);
        entries.add(damageentry);
        lastHitTick = entity.ticksExisted;
        active = true;
        // Combat opens only for an entry whose isArmor is true while the creature is alive and not
        // already in combat, so onLivingHook runs at most once per period.
        if (damageentry.isArmor() && !inCombat && entity.isAlive()) {
            inCombat = true;
            combatStartTick = entity.ticksExisted;
            combatEndTick = combatStartTick;
            entity.onLivingHook();
        }
    }

    public TextComponent getDeathMessage() {
        String args[] = MathHelper2.getFlowKeys();
        // With no recorded damage, falls back to messages[5] with only the display name.
        if (entries.size() == 0) {
            return new BootstrapCall(messages[5], new Object[] {
                entity.getDisplayName()
            });
        }
        ItemTier obj = findMostSevereEntry();
        ItemTier damageentry = (ItemTier)entries.get(entries.size() - 1);
        TextComponent chatmessagecomponent1 = damageentry.getItemTag();
        Entity lastSource = damageentry.getMaterial().getOperand();
        TextComponent chatmessagecomponent;
        // While getFlowKeys returns null, each break leaves with the first message chosen. The
        // detailed branch applies only when the last hit's material is GROUP and a severe entry
        // exists. A severe entry of another material names its source with messages[9] or [7];
        // failing that, the last hit's source is named with [0] or [8]; otherwise [10] is used. A
        // GROUP or LAZY severe entry gives [11] plus describeEntry, and every other case uses the
        // material's own emit.
        message: {
            if (obj != null && damageentry.getMaterial() == Operation.GROUP) {
                TextComponent chatmessagecomponent2 = obj.getItemTag();
                if (obj.getMaterial() != Operation.GROUP && obj.getMaterial() != Operation.LAZY) {
                    // The severe entry's tag is used only when it is present and differs from the
                    // last hit's tag; otherwise control falls through to the last-hit messages.
                    if (chatmessagecomponent2 != null && (chatmessagecomponent1 == null || !chatmessagecomponent2.equals(chatmessagecomponent1))) {
                        Entity entity1 = obj.getMaterial().getOperand();
                        ItemStack itemstack = entity1 instanceof CreatureEntity ? ((CreatureEntity)entity1).getHeldItemMainhand() : null;
                        if (itemstack != null && itemstack.hasDisplayName()) {
                            chatmessagecomponent = new BootstrapCall(messages[9], new Object[] {
                                entity.getDisplayName(), chatmessagecomponent2, itemstack.getDisplayText()
                            });
                            if (args == null) {
                                break message;
                            }
                        }
                        chatmessagecomponent = new BootstrapCall(messages[7], new Object[] {
                            entity.getDisplayName(), chatmessagecomponent2
                        });
                        if (args == null) {
                            break message;
                        }
                    }
                    if (chatmessagecomponent1 != null) {
                        ItemStack itemstack1 = lastSource instanceof CreatureEntity ? ((CreatureEntity)lastSource).getHeldItemMainhand() : null;
                        if (itemstack1 != null && itemstack1.hasDisplayName()) {
                            chatmessagecomponent = new BootstrapCall(messages[0], new Object[] {
                                entity.getDisplayName(), chatmessagecomponent1, itemstack1.getDisplayText()
                            });
                            if (args == null) {
                                break message;
                            }
                        }
                        chatmessagecomponent = new BootstrapCall(messages[8], new Object[] {
                            entity.getDisplayName(), chatmessagecomponent1
                        });
                        if (args == null) {
                            break message;
                        }
                    }
                    chatmessagecomponent = new BootstrapCall(messages[10], new Object[] {
                        entity.getDisplayName()
                    });
                    if (args == null) {
                        break message;
                    }
                }
                chatmessagecomponent = new BootstrapCall((new StringBuilder()).append(messages[11]).append(describeEntry(obj)).toString(), new Object[] {
                    entity.getDisplayName()
                });
                if (args != null) {
                    chatmessagecomponent = damageentry.getMaterial().emit(entity);
                }
            } else {
                chatmessagecomponent = damageentry.getMaterial().emit(entity);
            }
        }
        return chatmessagecomponent;
    }

    public CreatureEntity getAttacker() {
        CreatureEntity entityliving = null;
        AbstractPlayer entityplayer = null;
        // f and f1 hold the largest single damage seen so far from a player and from any creature.
        float f = 0.0F;
        float f1 = 0.0F;
        Iterator iterator = entries.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ItemTier damageentry = (ItemTier)iterator.next();
            if (damageentry.getMaterial().getOperand() instanceof AbstractPlayer && (entityplayer == null || damageentry.getDamage() > f)) {
                f = damageentry.getDamage();
                entityplayer = (AbstractPlayer)damageentry.getMaterial().getOperand();
            }
            if (damageentry.getMaterial().getOperand() instanceof CreatureEntity && (entityliving == null || damageentry.getDamage() > f1)) {
                f1 = damageentry.getDamage();
                entityliving = (CreatureEntity)damageentry.getMaterial().getOperand();
            }
        } while (true);
        // A player is preferred when its biggest hit is at least a third of the biggest creature
        // hit. Player 4 against creature 10 gives 4 >= 3.33 and returns the player; 3 against 10
        // returns the creature.
        if (entityplayer != null && f >= f1 / 3F) {
            return entityplayer;
        } else {
            return entityliving;
        }
    }

    /**
     * Finds two candidates in one pass: the highest enchantability among GROUP or LAZY entries
     * with a positive value, and the highest damage among entries with a repair item. The first
     * wins if its value exceeds 5, then the second if its damage exceeds 5, otherwise the result
     * is null. For example, enchantabilities 3 and 7 select the 7 candidate.
     */
    private ItemTier findMostSevereEntry() {
        ItemTier damageentry = null;
        ItemTier damageentry1 = null;
        String args[] = MathHelper2.getFlowKeys();
        float i = 0.0F;
        float f = 0.0F;
        for (int j = 0; j < entries.size(); j++) {
            ItemTier damageentry2 = (ItemTier)entries.get(j);
            ItemTier damageentry3 = j > 0 ? (ItemTier)entries.get(j - 1) : null;
            if ((damageentry2.getMaterial() == Operation.GROUP || damageentry2.getMaterial() == Operation.LAZY) && damageentry2.getEnchantability() > 0.0F && (damageentry == null || damageentry2.getEnchantability() > f)) {
                // While getFlowKeys returns null, a match after the first position records the
                // entry before it rather than the match itself, although f still takes the match's
                // enchantability.
                if (j > 0) {
                    damageentry = damageentry3;
                    if (args != null) {
                        damageentry = damageentry2;
                    }
                } else {
                    damageentry = damageentry2;
                }
                f = damageentry2.getEnchantability();
            }
            if (damageentry2.getRepairItem() != null && (damageentry1 == null || damageentry2.getDamage() > i)) {
                damageentry1 = damageentry2;
                i = damageentry2.getDamage();
            }
        }
        if (f > 5F && damageentry != null) {
            return damageentry;
        }
        if (i > 5 && damageentry1 != null) {
            return damageentry1;
        } else {
            return null;
        }
    }

    private String describeEntry(ItemTier damageentry) {
        // Falls back to messages[2] when the entry has no repair item.
        return damageentry.getRepairItem() == null ? messages[2] : damageentry.getRepairItem();
    }

    private void clearStatusText() {
        statusText = null;
    }

    public void resetIfExpired() {
        // The window is 300 ticks during combat and 100 otherwise. With the last hit at tick 1000
        // out of combat, tick 1101 resets, since 101 > 100; a dead creature resets at once.
        int i = inCombat ? 300 : 100;
        if (active && (!entity.isAlive() || entity.ticksExisted - lastHitTick > i)) {
            // inCombat is saved before it is cleared, so onLivingHookEnd runs only for a period
            // that onLivingHook opened.
            boolean flag = inCombat;
            active = false;
            inCombat = false;
            combatEndTick = entity.ticksExisted;
            if (flag) {
                entity.onLivingHookEnd();
            }
            entries.clear();
        }
    }

    private static char[] toXorChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length < 2) {
            ac[0] ^= 0x75;
        }
        return ac;
    }

    /**
     * Same scheme as the other helper: XOR with i XOR a key chosen by position modulo 7, then
     * intern.
     */
    private static String decodeChars(int i, char ac[]) {
        int j = ac.length;
        for (int l = 0; j > l; l++) {
            char c = ac[l];
            int key;
            switch (l % 7) {
            case 0:
                key = 79;
                break;

            case 1:
                key = 96;
                break;

            case 2:
                key = 65;
                break;

            case 3:
                key = 102;
                break;

            case 4:
                key = 48;
                break;

            case 5:
                key = 113;
                break;

            default:
                key = 117;
                break;
            }
            ac[l] = (char)(c ^ (i ^ key));
        }

        return (new String(ac)).intern();
    }

    static {
        // The source text is a run of segments, each preceded by a char giving its length. k
        // starts at -1, so the first length comes from c, and after each segment the next char, if
        // there is one, becomes the next length. The two source texts fill the 12 slots in order.
        String as[] = new String[12];
        int i = 0;
        String s = "";
        int j = s.length();
        char c = '\026';
        int k = -1;
        // two encoded blocks: the first uses key 17, the second key 127
        outer:
        while (true) {
            int key = 17;
            k++;
            String s1 = s.substring(k, k + c);
            boolean second = false;
            while (true) {
                String s2 = decodeChars(key, toXorChars(s1));
                as[i++] = s2;
                k += c;
                if (!second) {
                    if (k < j) {
                        c = s.charAt(k);
                        continue outer;
                    }
                    s = "";
                    j = s.length();
                    c = '\021';
                    k = -1;
                } else {
                    if (k < j) {
                        c = s.charAt(k);
                    } else {
                        break outer;
                    }
                }
                key = 127;
                k++;
                s1 = s.substring(k, k + c);
                second = true;
            }
        }
        messages = as;
        // emptyText keeps a direct reference to slot 4 of the same table.
        emptyText = messages[4];
    }
}
