/*
 * An enchantment named heroes that applies to all item types, with both enchantability bounds
 * fixed at 99999 for every level.
 */
package unnamed;

public class HeroesEnchantment extends Enchantment2 {

    protected HeroesEnchantment(int id, int weight) {
        super(id, weight, EnumEnchantmentType.all);
        setName("heroes");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 99999;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return 99999;
    }
}
