package unnamed;

public class ShearsItem extends Item2 {
}
