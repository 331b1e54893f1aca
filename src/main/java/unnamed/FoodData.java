/*
 * Tracks a player's hunger: a food level capped at 20, saturation capped at the food level and
 * exhaustion capped at 40. tick runs once per game tick with the player. It turns each 4 points of
 * exhaustion into a loss of saturation first and food second. It then uses foodTickTimer to heal
 * every 80 ticks when a game rule is on and food is at least 18, or to deal damage every 80 ticks
 * when food is 0. Save data is read and written under keys from a string table built in the static
 * initializer.
 */
package unnamed;

public class FoodData
{

    private int foodLevel = 20;
    private float saturationLevel = 5F;
    private float exhaustionLevel;
    private int foodTickTimer;
    private int lastFoodLevel = 20;
    private static final String strings[];
    private static final String primaryKey;

    public FoodData()
    {
    }

    public void addNutrition(int amount, float modifier)
    {
        // Food is clamped to 20 before saturation is capped by it, e.g. food 17, saturation 5,
        // amount 4, modifier 0.3: food becomes 20 and saturation min(5 + 2.4, 20) = 7.4.
        foodLevel = Math.min(amount + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + (float)amount * modifier * 2.0F, foodLevel);
    }

    public void eatItem(FoodItem fooditem, ItemStack itemstack)
    {
        addNutrition(fooditem.getHealAmount(itemstack), fooditem.getSaturationModifier(itemstack));
    }

    public void tick(AbstractPlayer entityplayer)
    {
        Difficulty difficulty = entityplayer.world.difficulty;
        String args[] = MathHelper2.getProgramArgs();
        // The snapshot is taken before this tick changes anything, so getLastFoodLevel returns the
        // previous tick's level.
        lastFoodLevel = foodLevel;
        // At most 4 exhaustion is spent per tick, e.g. 9.5 drops to 5.5 this tick and 1.5 the
        // next.
        exhaust:
        if(exhaustionLevel > 4F)
        {
            exhaustionLevel -= 4F;
            if(saturationLevel > 0.0F)
            {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
                // With null args the labelled break ends the block after saturation is spent;
                // otherwise control goes on to the food decrement as well.
                if(args == null)
                    break exhaust;
            }
            if(difficulty != Difficulty.PEACEFUL)
                foodLevel = Math.max(foodLevel - 1, 0);
        }
        // While this branch holds, the early return keeps the timer counting up to 80; each heal
        // then adds 3 exhaustion and restarts the count.
        if(entityplayer.world.getRules().getBoolean(strings[9]) && foodLevel >= 18 && entityplayer.shouldHeal())
        {
            foodTickTimer++;
            if(foodTickTimer < 80)
                return;
            entityplayer.heal(1.0F);
            addExhaustion(3F);
            foodTickTimer = 0;
            // With non-null args control falls through to the starvation check and finally to the
            // reset at the end.
            if(args == null)
                return;
        }
        if(foodLevel <= 0)
        {
            foodTickTimer++;
            if(foodTickTimer < 80)
                return;
            // Damage applies above 10 health on any difficulty, at any health on hard, and above 1
            // health on normal; on easy and peaceful health stops falling at 10.
            if(entityplayer.getHealth() > 10F || difficulty == Difficulty.HARD || entityplayer.getHealth() > 1.0F && difficulty == Difficulty.NORMAL)
            {
                entityplayer.attackEntityFrom(Operation.QUOTED, 1.0F);
            }
            foodTickTimer = 0;
            if(args == null)
                return;
        }
        // Reached only when no branch returned, so the count starts again from 0 whenever a heal
        // or starvation phase begins.
        foodTickTimer = 0;
    }

    public void readAdditionalSaveData(NBTTagCompound nbttagcompound)
    {
        // The four values load only when strings[1] holds an entry of type 99; otherwise the field
        // defaults stay.
        if(nbttagcompound.hasKeyOfType(strings[1], 99))
        {
            foodLevel = nbttagcompound.getInteger(strings[1]);
            foodTickTimer = nbttagcompound.getInteger(strings[7]);
            saturationLevel = nbttagcompound.getFloat(strings[2]);
            exhaustionLevel = nbttagcompound.getFloat(strings[8]);
        }
    }

    public void addAdditionalSaveData(NBTTagCompound nbttagcompound)
    {
        nbttagcompound.setInteger(strings[5], foodLevel);
        nbttagcompound.setInteger(strings[3], foodTickTimer);
        nbttagcompound.setFloat(strings[0], saturationLevel);
        nbttagcompound.setFloat(strings[6], exhaustionLevel);
    }

    public int getFoodLevel()
    {
        return foodLevel;
    }

    public int getLastFoodLevel()
    {
        return lastFoodLevel;
    }

    /**
     * True for any level below the cap of 20, including 0 and negative values set through
     * setFoodLevel.
     */
    public boolean needsFood()
    {
        if(foodLevel < 20)
            return true;
        else
            return false;
    }

    public void addExhaustion(float amount)
    {
        // Capped at 40, so large additions beyond that are lost.
        exhaustionLevel = Math.min(exhaustionLevel + amount, 40F);
    }

    public float getSaturationLevel()
    {
        return saturationLevel;
    }

    /**
     * Neither setter clamps, so values outside the ranges kept by addNutrition are stored as
     * given.
     */
    public void setFoodLevel(int level)
    {
        foodLevel = level;
    }

    public void setSaturationLevel(float level)
    {
        saturationLevel = level;
    }

    private static char[] toCharKeys(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x7b);
        return ac;
    }

    /**
     * Same XOR scheme as the other classes, with this class's own masks: each char is XORed with
     * key XOR the mask for its index mod 7.
     */
    private static String decodeString(int key, char ac[])
    {
        for(int k = 0; k < ac.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 0x74;
                break;

            case 1:
                mask = 0x2a;
                break;

            case 2:
                mask = 0x3c;
                break;

            case 3:
                mask = 0x44;
                break;

            case 4:
                mask = 0x48;
                break;

            case 5:
                mask = 0x26;
                break;

            default:
                mask = 0x7b;
                break;
            }
            ac[k] = (char)(ac[k] ^ (key ^ mask));
        }
        return (new String(ac)).intern();
    }

    static 
    {
        // The string table is stored in two encoded runs, each with its own key
        String as[] = new String[10];
        int i = 0;
        String s = "";
        int k = "".length();
        char c = '\023';
        int l = -1;
        // Each run is a sequence of segments: the first length is given here, and after each
        // segment the next char holds the next length, skipped by l++ before the substring.
        int key = 32;
        while(true)
        {
            l++;
            as[i++] = decodeString(key, toCharKeys(s.substring(l, l + c)));
            if((l += c) < k)
            {
                c = s.charAt(l);
                continue;
            }
            // Once the first run ends, the loop restarts on a second run with key 118. Both runs
            // fill one table of 10 entries.
            if(key == 118)
                break;
            s = "";
            k = "".length();
            c = '\023';
            l = -1;
            key = 118;
        }

        strings = as;
        // Taken from the finished table, so it must come after strings is assigned.
        primaryKey = strings[4];
    }
}
