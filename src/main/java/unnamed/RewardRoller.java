/*
 * Writes random level 1 rewards into an item stack's tag, choosing only rewards whose tool
 * category matches the stack's own or is All. The stack's category comes from its item's type, and
 * each reward must pass its own percentage roll, drawn from the player's random source, before its
 * value is written under its key.
 */
package unnamed;

import java.util.Random;

public class RewardRoller {
    /**
     * Rolls the level 1 rewards matching the stack's tool category into its tag. The rolls are
     * repeated until at least one reward other than HASTAG has been applied.
     */
    public static boolean rollRewards(ItemStack itemStack, AbstractPlayer player)
    {
        RewardType[] rewards = RewardType.values();
        int[] arr = RewardType.getTable();
        NBTTagCompound nbt;
        // An existing tag is reused, so rewards add to or replace keys already on the stack;
        // otherwise a fresh tag is built.
        if(itemStack.hasTagCompound())
        {
            nbt = itemStack.getTagCompound();
        }else {
            nbt = new NBTTagCompound();
            if(arr==null) {
                int cnt = Entity.getCounter();
                cnt++;
                Entity.setCounter(cnt);
                nbt = itemStack.getTagCompound();
            }
        }

        boolean success = false;

        // HASTAG alone never ends the loop: whole passes repeat, each rolling every reward again,
        // until some other reward has been applied.
        do
        {
            for(RewardType reward : rewards)
            {
                if(!(toolCategory(itemStack).equals(reward.getToolCategory()) || reward.getToolCategory() == ToolCategory.All))
                    continue;
                if(reward.getLevel()!=1)
                    continue;


                Random rand = player.getRNG();
                // nextInt(100)+1 yields 1 to 100, so a chance of 25 passes on 25 of the 100
                // outcomes.
                if(rand.nextInt(100)+1 <= reward.getChance())
                {
                    if(reward != RewardType.HASTAG)
                        success = true;
                    switch (reward.getValueType())
                    {
                        case Int:
                            // The stored number runs from 1 to the amount, for example 1, 2 or 3
                            // for an amount of 3.
                            nbt.putInt(reward.getKey(), rand.nextInt(reward.getAmount())+1);
                            if(arr != null)
                                break;
                        case String:
                            nbt.put(reward.getKey(), reward.getStringValue());
                            break;
                        case Boolean:
                            nbt.put(reward.getKey(), reward.getValue());
                            if(arr == null)
                            {
                                nbt.putInt(reward.getKey(), rand.nextInt(reward.getAmount())+1);
                                nbt.put(reward.getKey(), reward.getStringValue());
                            }
                    }
                }

            }
        } while(!success);

        itemStack.setTagCompound(nbt);

        return true;
    }

    /**
     * Checks run in this order and the first matching item type wins; an item matching none gives
     * null.
     */
    private static ToolCategory toolCategory(ItemStack stack)
    {

        if(stack.getItem() instanceof SwordItem)
            return ToolCategory.Sword;
        if(stack.getItem() instanceof SkillGatedCategoryC)
            return ToolCategory.Axe;
        if(stack.getItem() instanceof SkillGatedCategoryA)
            return ToolCategory.Pickaxe;
        if(stack.getItem() instanceof ShovelItem)
            return ToolCategory.Shovel;
        if(stack.getItem() instanceof BlockConvertItem)
            return ToolCategory.Hoe;
        if(stack.getItem() instanceof ItemBow || stack.getItem() instanceof BowItem)
            return ToolCategory.Bow;
        if(stack.getItem() instanceof ItemArmor)
            return ToolCategory.Armor;
        if(stack.getItem() instanceof FarmtuneItem)
            return ToolCategory.Farmtune;
        return null;
    }
}
