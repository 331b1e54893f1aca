/*
 * Holds a named category and its child entries; subclasses define activate(), and openSubcategory
 * passes this object to CategoryAction.open.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class Category2
{
	private String name;
	/**
	 * Raw list filled by addChild; getChildren returns this same list, so edits made by callers
	 * change the category.
	 */
	private List children;

	private static int[] guardArray;

	static
	{
		if (getGuardArray() == null)
		{
			setGuardArray(new int[3]);
		}
	}

	public Category2(final String string)
	{
		// The static initializer has already set this array, so the Entity guard update below runs
		// only if setGuardArray(null) was called earlier.
		int[] intArray = getGuardArray();
		this.name = string;
		this.children = Lists.newArrayList();
		if (intArray == null)
		{
			Entity.setGuardState(Entity.getGuardOffset() + 1);
		}
	}

	public abstract void activate();

	public void openSubcategory()
	{
		CategoryAction.open(this);
	}

	public void addChild(final NamedEntry4 category)
	{
		this.children.add(category);
	}

	public String getName() 
	{
		return this.name;
	}

	public List getChildren()
	{
		return this.children;
	}

	public static void setGuardArray(int[] guardArray)
	{
		Category2.guardArray = guardArray;
	}

	public static int[] getGuardArray()
	{
		return guardArray;
	}
}
