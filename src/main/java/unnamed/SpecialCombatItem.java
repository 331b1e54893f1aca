package unnamed;

public class SpecialCombatItem extends Item2 {
}
