package unnamed;

public class FilledContainerItem extends Item2 {
}
