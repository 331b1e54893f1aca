/*
 * Places small block structures beneath a replaceable position that has an empty block directly
 * below it. One of five three-block sets is chosen at random for each call. The code then scans
 * downward and builds that set at each depth where an empty block sits on a floor block.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class ColumnFeature extends FeatureGenerator2 {
	/**
	 * The list is rebuilt on every call, and nextInt gives each of the five sets an equal chance.
	 */
	private StructureGenerator pickRandomBlockSet(final Random random) {
		final List emptyList = Lists.newArrayList();
		emptyList.add(new StructureGenerator(Blocks.setOneFirst, Blocks.setOneSecond, Blocks.setOneThird));
		emptyList.add(new StructureGenerator(Blocks.setTwoFirst, Blocks.setTwoSecond, Blocks.setTwoThird));
		emptyList.add(new StructureGenerator(Blocks.setThreeFirst, Blocks.setThreeSecond, Blocks.setThreeThird));
		emptyList.add(new StructureGenerator(Blocks.setFourFirst, Blocks.setFourSecond, Blocks.setFourThird));
		emptyList.add(new StructureGenerator(Blocks.setFiveFirst, Blocks.setFiveSecond, Blocks.setFiveThird));
		return (StructureGenerator) emptyList.get(random.nextInt(emptyList.size()));
	}

	@Override
	public boolean generate(final World2 world2, final Random random, final int n, int i, final int n2) {
		if (world2.isReplaceable(n, i, n2) && world2.getBlockId(n, i - 1, n2) == Blocks.emptyBlock) {
			final StructureGenerator pickRandomBlockSet = this.pickRandomBlockSet(random);
			// Scan downwards for floor blocks with an empty block above
			for (int n3 = 6; n3 < 41; ++n3) {
				if (world2.getBlockId(n, i - (n3 - 1), n2) == Blocks.emptyBlock && world2.getBlockId(n, i - n3, n2) == Blocks.floorBlock) {
					pickRandomBlockSet.generate(world2, random, n, i - (n3 - 1), n2);
				}
			}
		}
		// Returns true whether or not anything was placed.
		return true;
	}
}
