package unnamed;

/** A rod with a lure on its end, held out in the hand like a tool; it wears out as it is used. */
public class LureRodItem extends Item2 {
    public LureRodItem() {
        this.setCreativeTab(CreativeTabs.TRANSPORTATION);
        this.setMaxStackSize(1);
        this.setMaxDamage(25);
    }

    @Override
    public boolean isHandheld() {
        return true;
    }
}
