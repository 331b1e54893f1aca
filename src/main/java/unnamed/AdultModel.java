/*
 * Model that starts hidden, because its constructor clears the inherited visible flag.
 */
package unnamed;

public class AdultModel extends ModelBase {
	
	public AdultModel()
	{
		visible = false;
	}
}
