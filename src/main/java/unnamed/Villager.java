/*
 * Runs a trading mob that attaches itself to the nearest village, keeps a list of trade offers and
 * reports what players do to that village's reputation records. Offers are built by generateTrades
 * from the variant held in data-watcher slot 16. generateTrades draws item counts from the static
 * buy and sell ranges and fills the list lazily through lookup, or adds one offer at a time after
 * a restock. A session starts in onPlayerUseItem, which stores the customer; each used offer then
 * passes through setListener, which may arm restockTimer, and updateLiving counts that timer down
 * only while no customer is set. Status bytes 13 and 14 sent with world.setEntityState come back
 * through handleStatusUpdate as particle bursts, and many branches depend on whether
 * GridPoint.getBuffer() returns null, called the flow flag in the existing comments.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Extends Sys2 and overrides the trading calls (setCurrent, getCurrent, lookup, setListener,
 * setOptions, setHandle); trade state lives in the instance fields below, while the price tables
 * and lookup strings are static and shared by every instance.
 */
public class Villager extends Sys2 implements ChunkView, Component
{
    /**
     * Ticks left until updateLiving rescans for doors and the nearest village; it starts at 0, so
     * the first update scans at once.
     */
    private int searchCooldown;
    /**
     * Changed and read only through setSheltered and isSheltered in this class.
     */
    private boolean sheltered;
    /**
     * Changed and read only through setFleeing and isFleeing in this class.
     */
    private boolean fleeing;
    /**
     * Result of the last village scan, or null; read by the revenge, death and restock code to
     * adjust reputations.
     */
    Village village;

    /**
     * Player in the current session; while non-null, new interactions are refused and the restock
     * countdown is paused.
     */
    private AbstractPlayer customer;
    /**
     * Offers shown to players; stays null until lookup or readFromNbt creates it.
     */
    private ConnectionList trades;

    /**
     * Ticks left before a restock; set to 40 when the newest offer is used and decremented only
     * while no customer is set.
     */
    private int restockTimer;
    /**
     * True when the coming restock should refill exhausted offers and add a new one.
     */
    private boolean restockPending;
    /**
     * Running total of the tertiary-stack sizes of used offers whose tertiary item is Items.j;
     * saved to NBT.
     */
    private int emeraldsReceived;
    /**
     * Name that gains 1 reputation when the restock completes; null means no one is credited.
     */
    private String customerName;
    /**
     * Set by flagOrderPending and cleared at the next scan that finds a village, which then calls
     * decayReputations(5).
     */
    private boolean orderPending;
    /**
     * Added to every offer chance by adjustChance; recomputed at the start of each generateTrades
     * call.
     */
    private float demandBonus;

    /**
     * Maps an item to a (low, high) count range for buy offers; randomBuyCount draws from low up
     * to high minus one.
     */
    private static final Map buyPriceRanges = new HashMap();
    /**
     * Same kind of range for sell offers; a negative draw turns the offer into one Items.j against
     * several of the item.
     */
    private static final Map sellPriceRanges = new HashMap();
    private static final String dataKey;
    /**
     * Filled by the static initializer; entries are picked by index as NBT keys, sound names and
     * particle names.
     */
    private static final String[] lookupStrings;

    /**
     * Returns the string's chars; a one-char string has that char XORed with 13 first, and longer
     * strings pass through unchanged.
     */
    private static char[] prepare(String s)
    {
        char chars[] = s.toCharArray();
        if(chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 13);
        }
        return chars;
    }

    // XORs every char with the given key and a key that cycles over seven values
    private static String decrypt(int j, char chars[])
    {
        // Works on the passed array in place; each char is XORed with j and with the key chosen by
        // its index mod 7, e.g. index 8 gives 8 % 7 = 1 and so uses 'G'; the result is interned.
        char result[] = chars;
        int k = j;
        int l = chars.length;
        int i1 = 0;
        do
        {
            if(l <= i1)
            {
                return (new String(result)).intern();
            }
            char c = result[i1];
            char key;
            switch(i1 % 7)
            {
                case 0:
                    key = '8';
                    break;

                case 1:
                    key = 'G';
                    break;

                case 2:
                    key = 'W';
                    break;

                case 3:
                    key = '\024';
                    break;

                case 4:
                    key = '-';
                    break;

                case 5:
                    key = 'D';
                    break;

                default:
                    key = '\r';
                    break;
            }
            result[i1] = (char)(c ^ (k ^ key));
            i1++;
        } while(true);
    }

    /**
     * Delegates with variant 0.
     */
    public Villager(World2 world)
    {
        this(world, 0);
    }

    /**
     * Sets the variant, a 0.6 by 1.8 size and the navigator flags, then registers AI goals on
     * handItems under the priority numbers shown; several goals share priorities 1 and 9.
     */
    public Villager(World2 world, int i)
    {
        super(world);
        int[] buffer = GridPoint.getBuffer();
        setVariant(i);
        setSize(0.6F, 1.8F);
        getNavigator().setBreakDoors(true);
        getNavigator().setAvoidsWater(true);
        handItems.addTask(0, new FloatInWaterGoal(this));
        handItems.addTask(1, new FollowTargetGoal(this, AnimalEntity.class, 8F, 0.6D, 0.6D));
        handItems.addTask(1, new GuardTargetGoal(this));
        handItems.addTask(1, new TargetPlayerGoal(this));
        handItems.addTask(2, new MoveThroughDoorGoal(this));
        handItems.addTask(3, new ChaseTargetGoal(this));
        handItems.addTask(4, new ToggleDoorGoal(this, true));
        handItems.addTask(5, new MoveToTargetGoal2(this, 0.6D));
        handItems.addTask(6, new BreedGoal(this));
        handItems.addTask(7, new TargetChaseGoal(this));
        handItems.addTask(8, new AlertNearbyGoal2(this, 0.32D));
        handItems.addTask(9, new RangedTargetGoal(this, AbstractPlayer.class, 3F, 1.0F));
        handItems.addTask(9, new RangedTargetGoal(this, Villager.class, 5F, 0.02F));
        handItems.addTask(9, new RandomStrollGoal(this, 0.6D));
        handItems.addTask(10, new TargetOfClassGoal(this, Monster.class, 8F));
        // With the flow flag null, the shared Entity counter is incremented once per construction.
        if(buffer == null)
        {
            int j = Entity.getCounter();
            j++;
            Entity.setCounter(j);
        }
    }

    @Override
    protected void initAttributes()
    {
        // The base movement speed of 0.5 replaces whatever value the parent set.
        super.initAttributes();
        getAttributeInstance(AttributeNbt.MOVEMENT_SPEED).setBaseValue(0.5D);
    }

    @Override
    public boolean isAiDisabled()
    {
        return true;
    }

    @Override
    protected void updateLiving()
    {
        int[] buffer = GridPoint.getBuffer();
        // After a scan the cooldown becomes 70 + nextInt(50), so the next scan comes 70 to 119
        // ticks later.
        if(--searchCooldown <= 0)
        {
            // Both calls use the floored block position, and doors are registered before the
            // village search in the same tick.
            world.villageCollection.addDoorsAround(MathHelper.floorDoubleInt(posX), MathHelper.floorDoubleInt(posY), MathHelper.floorDoubleInt(posZ));
            searchCooldown = 70 + random.nextInt(50);
            village = world.villageCollection.findNearestVillage(MathHelper.floorDoubleInt(posX), MathHelper.floorDoubleInt(posY), MathHelper.floorDoubleInt(posZ), 32);
            updateHome:
            {
                // With no village found, the home is cleared; with the flow flag set, the home
                // update and the pending-order decay are skipped until a later scan finds one.
                if(village == null)
                {
                    clearHome();
                    if(buffer != null)
                    {
                        break updateHome;
                    }
                }
                BlockPos chunkcoordinates = village.getCenter();
                // The home radius is 60 percent of the village radius, truncated, e.g. radius 32
                // gives 19.2 and is stored as 19.
                setHome(chunkcoordinates.x, chunkcoordinates.y, chunkcoordinates.z, (int)((float)village.getRadius() * 0.6F));
                // The order decay runs only once, at the first scan after flagOrderPending that
                // finds a village.
                if(orderPending)
                {
                    orderPending = false;
                    village.decayReputations(5);
                }
            }
        }
        // The countdown pauses while a customer trades, so a restock cannot change the offers
        // during a session.
        if(!hasCustomer() && restockTimer > 0)
        {
            restockTimer--;
            if(restockTimer <= 0)
            {
                if(restockPending)
                {
                    // Each exhausted offer gets 2 to 12 extra uses (two nextInt(6) rolls plus 2),
                    // but only when more than one offer exists.
                    if(trades.size() > 1)
                    {
                        for(Iterator iterator = trades.iterator(); iterator.hasNext();)
                        {
                            StackPair merchantrecipe = (StackPair)iterator.next();
                            if(merchantrecipe.isExhausted())
                            {
                                merchantrecipe.addMaxUses(random.nextInt(6) + random.nextInt(6) + 2);
                            }
                        }

                    }
                    // Each restock tries to add one new offer from a freshly rolled candidate
                    // list.
                    generateTrades(1);
                    restockPending = false;
                    // Status 14 comes back through handleStatusUpdate as particles, and the
                    // remembered player gains 1 reputation.
                    if(village != null && customerName != null)
                    {
                        world.setEntityState(this, (byte)14);
                        village.modifyReputation(customerName, 1);
                    }
                }
                // Regeneration for 200 ticks at amplifier 0 is applied every time the timer
                // reaches zero, whether or not a restock was pending.
                addPotionEffect(new PotionEffect(Potion.REGENERATION.id, 200, 0));
            }
        }
        super.updateLiving();
    }

    @Override
    public boolean onPlayerUseItem(AbstractPlayer entityplayer)
    {
        ItemStack itemstack = entityplayer.inventory.getCurrent();
        // Holding Items.cq hands the interaction to the parent; otherwise a living adult with no
        // customer starts a session.
        boolean flag = itemstack != null && itemstack.getItem() == Items.cq;
        if(!flag && isAlive() && !hasCustomer() && !isChild())
        {
            // Only the non-remote side stores the customer and calls displayGuiChunkView, but both
            // sides return true to consume the use.
            if(!world.isRemote)
            {
                setCurrent(entityplayer);
                entityplayer.displayGuiChunkView(this, getOwnerName());
            }
            return true;
        } else
        {
            return super.onPlayerUseItem(entityplayer);
        }
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Registers slot 16 with default 0; getVariant and setVariant read and write the variant
        // there.
        dataWatcher.a(16, Integer.valueOf(0));
    }

    @Override
    public void writeToNbt(NBTTagCompound nbttagcompound)
    {
        super.writeToNbt(nbttagcompound);
        nbttagcompound.setInteger(lookupStrings[14], getVariant());
        nbttagcompound.setInteger(lookupStrings[12], emeraldsReceived);
        // Offers are written only if the list exists, so a villager no one has traded with saves
        // no offers.
        if(trades != null)
        {
            nbttagcompound.setTag(lookupStrings[0], trades.save());
        }
    }

    @Override
    public void readFromNbt(NBTTagCompound nbttagcompound)
    {
        super.readFromNbt(nbttagcompound);
        setVariant(nbttagcompound.getInteger(lookupStrings[8]));
        emeraldsReceived = nbttagcompound.getInteger(lookupStrings[16]);
        // Type 10 is the NBT compound tag id; without that tag the current trades are kept, and a
        // null list is generated later by lookup.
        if(nbttagcompound.hasKey(lookupStrings[13], 10))
        {
            NBTTagCompound nbttagcompound1 = nbttagcompound.getCompound(lookupStrings[0]);
            trades = new ConnectionList(nbttagcompound1);
        }
    }

    @Override
    protected boolean shouldDespawn()
    {
        // This check never lets the villager despawn.
        return false;
    }

    @Override
    protected String getLivingSound()
    {
        // A different ambient sound is chosen while a customer is set.
        return hasCustomer() ? lookupStrings[7] : lookupStrings[10];
    }

    @Override
    protected String getHurtSound()
    {
        return lookupStrings[6];
    }

    @Override
    protected String getDeathSound()
    {
        return lookupStrings[1];
    }

    public void setVariant(int i)
    {
        dataWatcher.b(16, Integer.valueOf(i));
    }

    /**
     * A value outside 0 to 4 matches no case in generateTrades, which then falls back to a single
     * Items.c2 buy offer.
     */
    public int getVariant()
    {
        return dataWatcher.a(16);
    }

    public boolean isSheltered()
    {
        return sheltered;
    }

    public void setSheltered(boolean flag)
    {
        sheltered = flag;
    }

    public void setFleeing(boolean flag)
    {
        fleeing = flag;
    }

    public boolean isFleeing()
    {
        return fleeing;
    }

    @Override
    public void setRevengeTarget(CreatureEntity entity)
    {
        // Every non-null attacker is added to the village standing record; a player attacker also
        // loses 1 reputation, or 3 when this villager is a child, and status 13 is sent only while
        // this villager is alive.
        super.setRevengeTarget(entity);
        if(village != null && entity != null)
        {
            village.addPlayerStanding(entity);
            if((entity instanceof AbstractPlayer))
            {
                int i = -1;
                if(isChild())
                {
                    i = -3;
                }
                village.modifyReputation(entity.getName(), i);
                if(isAlive())
                {
                    world.setEntityState(this, (byte)13);
                }
            }
        }
    }

    @Override
    public void onDeath(Operation damagesource)
    {
        int[] buffer = GridPoint.getBuffer();
        // Reputation and cooldown changes apply only when a village is known; super.onDeath runs
        // on every path.
        if(village != null)
        {
            Entity entity = damagesource.getSource();
            if(entity != null)
            {
                if((entity instanceof AbstractPlayer))
                {
                    // The killing player loses 2 reputation.
                    village.modifyReputation(entity.getName(), -2);
                    if(buffer != null)
                    {
                        super.onDeath(damagesource);
                        return;
                    }
                }
                // A source that is not a CreatureBase ends the village handling here; a
                // CreatureBase source resets the village cooldown.
                if(!(entity instanceof CreatureBase))
                {
                    super.onDeath(damagesource);
                    return;
                }
                village.resetCooldown();
                if(buffer != null)
                {
                    super.onDeath(damagesource);
                    return;
                }
            }
            // With no source entity, the cooldown is reset only when a player is within 16 blocks.
            if(entity == null && world.getClosestPlayerToEntity(this, 16D) != null)
            {
                village.resetCooldown();
            }
        }
        super.onDeath(damagesource);
    }

    @Override
    public void setCurrent(AbstractPlayer entityplayer)
    {
        customer = entityplayer;
    }

    @Override
    public AbstractPlayer getCurrent()
    {
        return customer;
    }

    /**
     * Checked by onPlayerUseItem, by the restock countdown and by the ambient sound choice.
     */
    public boolean hasCustomer()
    {
        return customer != null;
    }

    @Override
    public void setListener(StackPair merchantrecipe)
    {
        int[] buffer = GridPoint.getBuffer();
        // Runs once per use of an offer: it counts the use, moves livingSoundTime back a full
        // interval so the next ambient sound waits, and plays the trade sound.
        merchantrecipe.incrementUses();
        livingSoundTime = -getSpawnInterval();
        playSound(lookupStrings[15], getSoundVolume(), getSoundPitch());
        // Only the newest offer, the last in the list, arms a restock 40 ticks away; with the flow
        // flag set, the current customer's name is kept for the reputation bonus.
        if(merchantrecipe.matches((StackPair)trades.get(trades.size() - 1)))
        {
            restockTimer = 40;
            restockPending = true;
            if(customer != null)
            {
                customerName = customer.getName();
                if(buffer == null)
                {
                    customerName = null;
                }
            } else
            {
                customerName = null;
            }
        }
        if(merchantrecipe.getTertiary().getItem() == Items.j)
        {
            // E.g. a tertiary stack of 5 of Items.j adds 5 to the total.
            emeraldsReceived += merchantrecipe.getTertiary().stackSize;
        }
    }

    @Override
    public void setOptions(ItemStack itemstack)
    {
        int[] buffer = GridPoint.getBuffer();
        // Throttled: it plays only on the non-remote side and only when livingSoundTime is more
        // than 20 above the value this method and setListener reset it to.
        if(!world.isRemote && livingSoundTime > -getSpawnInterval() + 20)
        {
            livingSoundTime = -getSpawnInterval();
            // A non-null stack plays one sound and, with the flow flag set, returns; a null stack
            // plays the other.
            if(itemstack != null)
            {
                playSound(lookupStrings[3], getSoundVolume(), getSoundPitch());
                if(buffer != null)
                {
                    return;
                }
            }
            playSound(lookupStrings[4], getSoundVolume(), getSoundPitch());
        }
    }

    @Override
    public ConnectionList lookup(AbstractPlayer entityplayer)
    {
        // The first request from any player creates the list with a single offer.
        if(trades == null)
        {
            generateTrades(1);
        }
        return trades;
    }

    private float adjustChance(float f)
    {
        // Adds demandBonus and folds any result above 0.9 back down by the excess, e.g. 0.9 + 0.2
        // = 1.1 becomes 0.7; values up to 0.9 pass through unchanged.
        float f1 = f + demandBonus;
        return f1 <= 0.9F ? f1 : 0.9F - (f1 - 0.9F);
    }

    private void generateTrades(int i)
    {
        // Rolls a fresh candidate list for the current variant, shuffles it and moves up to i
        // offers into trades; both callers pass 1.
        int[] buffer = GridPoint.getBuffer();
        if(trades != null)
        {
            // The bonus grows with the square root of the current offer count, e.g. 4 offers give
            // 2 × 0.2 = 0.4; with no list or a null flow flag it is 0.
            demandBonus = MathHelper.sqrtFloat(trades.size()) * 0.2F;
            if(buffer == null)
            {
                demandBonus = 0.0F;
            }
        } else
        {
            demandBonus = 0.0F;
        }
        ConnectionList merchantrecipelist = new ConnectionList();
        // Each candidate gets its own roll; with the flow flag set every case ends in a break, so
        // only the variant's own candidates are built.
        switch(getVariant())
        {
        case 0:
            addBuyOffer(merchantrecipelist, Items.bj, random, adjustChance(0.9F));
            addBuyOffer(merchantrecipelist, Item2.getItemFromBlock(Blocks.G), random, adjustChance(0.5F));
            addBuyOffer(merchantrecipelist, Items.aZ, random, adjustChance(0.5F));
            addBuyOffer(merchantrecipelist, Items.s, random, adjustChance(0.4F));
            addSellOffer(merchantrecipelist, Items.b6, random, adjustChance(0.9F));
            addSellOffer(merchantrecipelist, Items.a4, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.aH, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.cQ, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.T, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.aW, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.bg, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.aq, random, adjustChance(0.5F));
            if(random.nextFloat() < adjustChance(0.5F))
            {
                // Three-stack offer: 10 of Blocks.cR plus one Items.j against 4 or 5 of Items.cD.
                merchantrecipelist.add(new StackPair(new ItemStack(Blocks.cR, 10), new ItemStack(Items.j), new ItemStack(Items.cD, 4 + random.nextInt(2), 0)));
                if(buffer != null)
                {
                    break;
                }
            } else
            {
                break;
            }
            // without the flow flag this falls through into the next variant's trades

        case 1:
            addBuyOffer(merchantrecipelist, Items.au, random, adjustChance(0.8F));
            addBuyOffer(merchantrecipelist, Items.db, random, adjustChance(0.8F));
            addSellOffer(merchantrecipelist, Item2.getItemFromBlock(Blocks.bb), random, adjustChance(0.8F));
            addSellOffer(merchantrecipelist, Item2.getItemFromBlock(Blocks.cC), random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.b, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.cO, random, adjustChance(0.2F));
            if(random.nextFloat() < adjustChance(0.07F))
            {
                // Rare offer: one Items.db plus j of Items.j against a stack from Items.bw built
                // around one random enchantment.
                Enchantment2 enchantment = Enchantment2.allEnchantments[random.nextInt(Enchantment2.allEnchantments.length)];
                // The level is drawn by MathHelper.randomInt between getMinLevel() and
                // getRarity().
                int level = MathHelper.randomInt(random, enchantment.getMinLevel(), enchantment.getRarity());
                ItemStack itemstack = Items.bw.createMapStack(new ItemSlot2(enchantment, level));
                // Price example: level 2 gives 2 + nextInt(25) + 6, so 8 to 32.
                int j = 2 + random.nextInt(5 + level * 10) + 3 * level;
                merchantrecipelist.add(new StackPair(new ItemStack(Items.db), new ItemStack(Items.j, j), itemstack));
                if(buffer != null)
                {
                    break;
                }
            } else
            {
                break;
            }

        case 2:
            addSellOffer(merchantrecipelist, Items.cW, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.cn, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.cL, random, adjustChance(0.4F));
            addSellOffer(merchantrecipelist, Item2.getItemFromBlock(Blocks.cA), random, adjustChance(0.3F));
            // Each of these eight items has its own adjusted 5 percent chance of an enchant offer.
            Item2[] items = {
                Items.aV, Items.b9, Items.dq, Items.O, Items.bn, Items.dK, Items.aL, Items.a3
            };
            Item2[] candidates = items;
            int k = items.length;
            int l = 0;
            do
            {
                // With the flow flag set, l runs from 0 through 7, and the loop leaves once l
                // reaches the array length.
                if(l >= k && buffer != null)
                {
                    break;
                }
                Item2 item = candidates[l];
                if(random.nextFloat() < adjustChance(0.05F))
                {
                    // Offer: one plain item plus 2 to 4 of Items.j against a copy enchanted at
                    // level 5 to 19.
                    merchantrecipelist.add(new StackPair(new ItemStack(item, 1, 0), new ItemStack(Items.j, 2 + random.nextInt(3), 0), EnchantmentHelper.enchantItem(random, new ItemStack(item, 1, 0), 5 + random.nextInt(15))));
                }
                l++;
            } while(buffer != null);
            if(buffer != null)
            {
                break;
            }

        case 3:
            addBuyOffer(merchantrecipelist, Items.b1, random, adjustChance(0.7F));
            addBuyOffer(merchantrecipelist, Items.dr, random, adjustChance(0.5F));
            addBuyOffer(merchantrecipelist, Items.c2, random, adjustChance(0.5F));
            addBuyOffer(merchantrecipelist, Items.al, random, adjustChance(0.5F));
            addSellOffer(merchantrecipelist, Items.aV, random, adjustChance(0.5F));
            addSellOffer(merchantrecipelist, Items.b9, random, adjustChance(0.5F));
            addSellOffer(merchantrecipelist, Items.bn, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.dK, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.aL, random, adjustChance(0.5F));
            addSellOffer(merchantrecipelist, Items.a3, random, adjustChance(0.5F));
            addSellOffer(merchantrecipelist, Items.dn, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.c8, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.c_, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.x, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.f, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.bI, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.cB, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.F, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.dq, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.O, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.ds, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.A, random, adjustChance(0.2F));
            addSellOffer(merchantrecipelist, Items.b7, random, adjustChance(0.1F));
            addSellOffer(merchantrecipelist, Items.dH, random, adjustChance(0.1F));
            addSellOffer(merchantrecipelist, Items.aA, random, adjustChance(0.1F));
            addSellOffer(merchantrecipelist, Items.br, random, adjustChance(0.1F));
            if(buffer != null)
            {
                break;
            }

        case 4:
            addBuyOffer(merchantrecipelist, Items.b1, random, adjustChance(0.7F));
            addBuyOffer(merchantrecipelist, Items.ak, random, adjustChance(0.5F));
            addBuyOffer(merchantrecipelist, Items.bd, random, adjustChance(0.5F));
            addSellOffer(merchantrecipelist, Items.cF, random, adjustChance(0.1F));
            addSellOffer(merchantrecipelist, Items.dk, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.u, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.bi, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.cJ, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.bY, random, adjustChance(0.3F));
            addSellOffer(merchantrecipelist, Items.cC, random, adjustChance(0.3F));
            break;
        }
        // If every roll failed or the variant matched no case, one Items.c2 buy offer is added; a
        // chance of 1.0 always passes, since nextFloat is below 1.
        if(merchantrecipelist.isEmpty())
        {
            addBuyOffer(merchantrecipelist, Items.c2, random, 1.0F);
        }
        // Shuffling makes the offers taken below a random pick rather than the first ones rolled.
        Collections.shuffle(merchantrecipelist);
        if(trades == null)
        {
            trades = new ConnectionList();
        }
        int i1 = 0;
        // without the flow flag the first offer is added before the bounds are checked
        boolean check = buffer != null;
        do
        {
            // With the flow flag set, the loop stops after i offers or when the candidates run
            // out, whichever comes first.
            if(check && (i1 >= i || i1 >= merchantrecipelist.size()))
            {
                return;
            }
            check = true;
            trades.addOrMerge((StackPair)merchantrecipelist.get(i1));
            i1++;
        } while(true);
    }

    @Override
    public void setHandle(ConnectionList merchantrecipelist)
    {
    }

    private static void addBuyOffer(ConnectionList merchantrecipelist, Item2 item, Random random, float f)
    {
        // On a roll below f, adds an offer that pairs a stack of the item, counted by
        // randomBuyCount, with Items.j.
        if(random.nextFloat() < f)
        {
            merchantrecipelist.add(new StackPair(makeBuyStack(item, random), Items.j));
        }
    }

    private static ItemStack makeBuyStack(Item2 item, Random random)
    {
        return new ItemStack(item, randomBuyCount(item, random), 0);
    }

    private static int randomBuyCount(Item2 item, Random random)
    {
        // An unlisted item counts 1; a range whose low value is not below its high value gives the
        // low value; otherwise the draw is low + nextInt(high − low), e.g. Items.b1 (16, 24) gives
        // 16 to 23, so the high value is never reached.
        KeyValuePair tuple = (KeyValuePair)buyPriceRanges.get(item);
        if(tuple == null)
        {
            return 1;
        }
        if(((Integer)tuple.getKey()).intValue() >= ((Integer)tuple.getValue()).intValue())
        {
            return ((Integer)tuple.getKey()).intValue();
        } else
        {
            return ((Integer)tuple.getKey()).intValue() + random.nextInt(((Integer)tuple.getValue()).intValue() - ((Integer)tuple.getKey()).intValue());
        }
    }

    private static void addSellOffer(ConnectionList merchantrecipelist, Item2 item, Random random, float f)
    {
        int[] buffer = GridPoint.getBuffer();
        // On a roll below f, a positive count i gives an offer of i Items.j against one item; a
        // negative count gives one Items.j against −i items.
        if(random.nextFloat() < f)
        {
            int i = randomSellCount(item, random);
            ItemStack itemstack;
            ItemStack itemstack1;
            stacks:
            {
                if(i < 0)
                {
                    // E.g. Items.aq with range (−12, −8) draws −12 to −9, giving one Items.j
                    // against 9 to 12 of Items.aq.
                    itemstack = new ItemStack(Items.j, 1, 0);
                    itemstack1 = new ItemStack(item, -i, 0);
                    if(buffer != null)
                    {
                        break stacks;
                    }
                }
                itemstack = new ItemStack(Items.j, i, 0);
                itemstack1 = new ItemStack(item, 1, 0);
            }
            merchantrecipelist.add(new StackPair(itemstack, itemstack1));
        }
    }

    private static int randomSellCount(Item2 item, Random random)
    {
        // Uses the same drawing rule as randomBuyCount over sellPriceRanges; negative ranges still
        // work because high − low stays positive, e.g. (−4, −2) gives −4 or −3.
        KeyValuePair tuple = (KeyValuePair)sellPriceRanges.get(item);
        if(tuple == null)
        {
            return 1;
        }
        if(((Integer)tuple.getKey()).intValue() >= ((Integer)tuple.getValue()).intValue())
        {
            return ((Integer)tuple.getKey()).intValue();
        } else
        {
            return ((Integer)tuple.getKey()).intValue() + random.nextInt(((Integer)tuple.getValue()).intValue() - ((Integer)tuple.getKey()).intValue());
        }
    }

    @Override
    public void handleStatusUpdate(byte status)
    {
        int[] buffer = GridPoint.getBuffer();
        // Status 13 comes from setRevengeTarget and 14 from the restock; 12 is not sent from this
        // class; each of the three spawns its own particle name, and any other status goes to the
        // parent.
        if(status == 12)
        {
            spawnParticles(lookupStrings[11]);
            if(buffer != null)
            {
                return;
            }
        }
        if(status == 13)
        {
            spawnParticles(lookupStrings[5]);
            if(buffer != null)
            {
                return;
            }
        }
        if(status == 14)
        {
            spawnParticles(lookupStrings[2]);
            if(buffer != null)
            {
                return;
            }
        }
        super.handleStatusUpdate(status);
    }

    private void spawnParticles(String s)
    {
        int[] buffer = GridPoint.getBuffer();
        // With the flow flag set, spawns 5 particles at random points within ±width on x and z and
        // from 1 to 1 + height above posY, each with a Gaussian velocity of deviation 0.02 per
        // axis.
        int j = 0;
        boolean check = buffer != null;
        do
        {
            if(check && j >= 5)
            {
                return;
            }
            check = true;
            double d = random.nextGaussian() * 0.02D;
            double d1 = random.nextGaussian() * 0.02D;
            double d2 = random.nextGaussian() * 0.02D;
            world.spawnParticle(s, (posX + (double)(random.nextFloat() * width * 2.0F)) - (double)width, posY + 1.0D + (double)(random.nextFloat() * height), (posZ + (double)(random.nextFloat() * width * 2.0F)) - (double)width, d, d1, d2);
            j++;
        } while(true);
    }

    @Override
    public Lockable onInitialSpawn(Lockable livingdata)
    {
        livingdata = super.onInitialSpawn(livingdata);
        // The parent's spawn setup runs first, then a random variant 0 to 4 replaces the value set
        // in the constructor.
        setVariant(world.rand.nextInt(5));
        return livingdata;
    }

    public void flagOrderPending()
    {
        // Only raises the flag; the effect comes at the next scan in updateLiving that finds a
        // village.
        orderPending = true;
    }

    public Villager createChild4(Sys2 entityageable)
    {
        // The child gets its own random variant through onInitialSpawn; the other parent is not
        // used.
        Villager pofvillager = new Villager(world);
        pofvillager.onInitialSpawn((Lockable)null);
        return pofvillager;
    }

    @Override
    public boolean canBeOwned()
    {
        return false;
    }

    @Override
    public Sys2 createChild(Sys2 entityageable)
    {
        // Delegates to createChild4, so the typed and untyped child creators build the same kind
        // of child.
        return createChild4(entityageable);
    }

    // decodes the lookup strings, then fills the price ranges
    static
    {
        String[] strings = new String[17];
        int i = 0;
        String s = "";
        int j = s.length();
        char c = '\006';
        int k = -1;
        decode:
        do
        {
            // Segments are read in two passes: the first decrypts with key 92, starting at segment
            // length 6, and the second with key 23, starting at length 16; after each segment, the
            // char just past it gives the next segment's length.
            int l = 92;
            k++;
            String s1 = s.substring(k, k + c);
            int i1 = -1;
            do
            {
                String s2 = decrypt(l, prepare(s1));
                // i1 is −1 during the first pass, so the default case handles it and sets up the
                // second pass when the data runs out; the second pass sets i1 to 0, and that case
                // ends the whole decode when its data runs out.
                switch(i1)
                {
                case 0:
                    strings[i++] = s2;
                    k += c;
                    if(k < j)
                    {
                        c = s.charAt(k);
                        break;
                    }
                    break decode;

                default:
                    strings[i++] = s2;
                    k += c;
                    if(k < j)
                    {
                        c = s.charAt(k);
                        continue decode;
                    }
                    s = "";
                    j = s.length();
                    c = '\020';
                    k = -1;
                    break;
                }
                l = 23;
                k++;
                s1 = s.substring(k, k + c);
                i1 = 0;
            } while(true);
        } while(true);
        // Strings are stored in decode order, and every lookupStrings index used in this class
        // depends on that order.
        lookupStrings = strings;
        dataKey = lookupStrings[9];
        // Buy ranges are (low, high) pairs, with high exclusive in randomBuyCount.
        buyPriceRanges.put(Items.b1, new KeyValuePair(Integer.valueOf(16), Integer.valueOf(24)));
        buyPriceRanges.put(Items.dr, new KeyValuePair(Integer.valueOf(8), Integer.valueOf(10)));
        buyPriceRanges.put(Items.c2, new KeyValuePair(Integer.valueOf(8), Integer.valueOf(10)));
        buyPriceRanges.put(Items.al, new KeyValuePair(Integer.valueOf(4), Integer.valueOf(6)));
        buyPriceRanges.put(Items.au, new KeyValuePair(Integer.valueOf(24), Integer.valueOf(36)));
        buyPriceRanges.put(Items.db, new KeyValuePair(Integer.valueOf(11), Integer.valueOf(13)));
        buyPriceRanges.put(Items.bk, new KeyValuePair(Integer.valueOf(3), Integer.valueOf(4)));
        buyPriceRanges.put(Items.cW, new KeyValuePair(Integer.valueOf(2), Integer.valueOf(3)));
        buyPriceRanges.put(Items.ak, new KeyValuePair(Integer.valueOf(14), Integer.valueOf(18)));
        buyPriceRanges.put(Items.bd, new KeyValuePair(Integer.valueOf(14), Integer.valueOf(18)));
        buyPriceRanges.put(Items.aZ, new KeyValuePair(Integer.valueOf(14), Integer.valueOf(18)));
        buyPriceRanges.put(Items.s, new KeyValuePair(Integer.valueOf(9), Integer.valueOf(13)));
        buyPriceRanges.put(Items.X, new KeyValuePair(Integer.valueOf(34), Integer.valueOf(48)));
        buyPriceRanges.put(Items.bL, new KeyValuePair(Integer.valueOf(30), Integer.valueOf(38)));
        buyPriceRanges.put(Items.bE, new KeyValuePair(Integer.valueOf(30), Integer.valueOf(38)));
        buyPriceRanges.put(Items.bj, new KeyValuePair(Integer.valueOf(18), Integer.valueOf(22)));
        buyPriceRanges.put(Item2.getItemFromBlock(Blocks.G), new KeyValuePair(Integer.valueOf(14), Integer.valueOf(22)));
        buyPriceRanges.put(Items.L, new KeyValuePair(Integer.valueOf(36), Integer.valueOf(64)));
        sellPriceRanges.put(Items.aW, new KeyValuePair(Integer.valueOf(3), Integer.valueOf(4)));
        sellPriceRanges.put(Items.T, new KeyValuePair(Integer.valueOf(3), Integer.valueOf(4)));
        sellPriceRanges.put(Items.aV, new KeyValuePair(Integer.valueOf(7), Integer.valueOf(11)));
        sellPriceRanges.put(Items.b9, new KeyValuePair(Integer.valueOf(12), Integer.valueOf(14)));
        sellPriceRanges.put(Items.bn, new KeyValuePair(Integer.valueOf(6), Integer.valueOf(8)));
        sellPriceRanges.put(Items.dK, new KeyValuePair(Integer.valueOf(9), Integer.valueOf(12)));
        sellPriceRanges.put(Items.aL, new KeyValuePair(Integer.valueOf(7), Integer.valueOf(9)));
        sellPriceRanges.put(Items.a3, new KeyValuePair(Integer.valueOf(10), Integer.valueOf(12)));
        sellPriceRanges.put(Items.dn, new KeyValuePair(Integer.valueOf(4), Integer.valueOf(6)));
        sellPriceRanges.put(Items.c8, new KeyValuePair(Integer.valueOf(7), Integer.valueOf(8)));
        sellPriceRanges.put(Items.c_, new KeyValuePair(Integer.valueOf(4), Integer.valueOf(6)));
        sellPriceRanges.put(Items.x, new KeyValuePair(Integer.valueOf(7), Integer.valueOf(8)));
        sellPriceRanges.put(Items.f, new KeyValuePair(Integer.valueOf(4), Integer.valueOf(6)));
        sellPriceRanges.put(Items.bI, new KeyValuePair(Integer.valueOf(7), Integer.valueOf(8)));
        sellPriceRanges.put(Items.cB, new KeyValuePair(Integer.valueOf(4), Integer.valueOf(6)));
        sellPriceRanges.put(Items.F, new KeyValuePair(Integer.valueOf(7), Integer.valueOf(8)));
        sellPriceRanges.put(Items.dq, new KeyValuePair(Integer.valueOf(10), Integer.valueOf(14)));
        sellPriceRanges.put(Items.O, new KeyValuePair(Integer.valueOf(16), Integer.valueOf(19)));
        sellPriceRanges.put(Items.ds, new KeyValuePair(Integer.valueOf(8), Integer.valueOf(10)));
        sellPriceRanges.put(Items.A, new KeyValuePair(Integer.valueOf(11), Integer.valueOf(14)));
        sellPriceRanges.put(Items.b7, new KeyValuePair(Integer.valueOf(5), Integer.valueOf(7)));
        sellPriceRanges.put(Items.dH, new KeyValuePair(Integer.valueOf(5), Integer.valueOf(7)));
        sellPriceRanges.put(Items.aA, new KeyValuePair(Integer.valueOf(11), Integer.valueOf(15)));
        sellPriceRanges.put(Items.br, new KeyValuePair(Integer.valueOf(9), Integer.valueOf(11)));
        // Negative sell ranges yield one Items.j against several of the item in addSellOffer.
        sellPriceRanges.put(Items.b6, new KeyValuePair(Integer.valueOf(-4), Integer.valueOf(-2)));
        sellPriceRanges.put(Items.a4, new KeyValuePair(Integer.valueOf(-8), Integer.valueOf(-4)));
        sellPriceRanges.put(Items.aH, new KeyValuePair(Integer.valueOf(-8), Integer.valueOf(-4)));
        sellPriceRanges.put(Items.cQ, new KeyValuePair(Integer.valueOf(-10), Integer.valueOf(-7)));
        sellPriceRanges.put(Item2.getItemFromBlock(Blocks.cC), new KeyValuePair(Integer.valueOf(-5), Integer.valueOf(-3)));
        sellPriceRanges.put(Item2.getItemFromBlock(Blocks.bb), new KeyValuePair(Integer.valueOf(3), Integer.valueOf(4)));
        sellPriceRanges.put(Items.dk, new KeyValuePair(Integer.valueOf(4), Integer.valueOf(5)));
        sellPriceRanges.put(Items.u, new KeyValuePair(Integer.valueOf(2), Integer.valueOf(4)));
        sellPriceRanges.put(Items.bi, new KeyValuePair(Integer.valueOf(2), Integer.valueOf(4)));
        sellPriceRanges.put(Items.cJ, new KeyValuePair(Integer.valueOf(2), Integer.valueOf(4)));
        sellPriceRanges.put(Items.cF, new KeyValuePair(Integer.valueOf(6), Integer.valueOf(8)));
        sellPriceRanges.put(Items.cn, new KeyValuePair(Integer.valueOf(-4), Integer.valueOf(-1)));
        sellPriceRanges.put(Items.cL, new KeyValuePair(Integer.valueOf(-4), Integer.valueOf(-1)));
        sellPriceRanges.put(Items.b, new KeyValuePair(Integer.valueOf(10), Integer.valueOf(12)));
        sellPriceRanges.put(Items.cO, new KeyValuePair(Integer.valueOf(10), Integer.valueOf(12)));
        sellPriceRanges.put(Item2.getItemFromBlock(Blocks.cA), new KeyValuePair(Integer.valueOf(-3), Integer.valueOf(-1)));
        sellPriceRanges.put(Items.bY, new KeyValuePair(Integer.valueOf(-7), Integer.valueOf(-5)));
        sellPriceRanges.put(Items.cC, new KeyValuePair(Integer.valueOf(-7), Integer.valueOf(-5)));
        sellPriceRanges.put(Items.bg, new KeyValuePair(Integer.valueOf(-8), Integer.valueOf(-6)));
        sellPriceRanges.put(Items.cW, new KeyValuePair(Integer.valueOf(7), Integer.valueOf(11)));
        sellPriceRanges.put(Items.aq, new KeyValuePair(Integer.valueOf(-12), Integer.valueOf(-8)));
    }
}
