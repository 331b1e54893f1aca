/*
 * Builds a box-shaped underground chamber piece of random size that branches into further pieces
 * on all four horizontal sides. addChildren asks StructureGenerator4.addPiece for exits along each
 * wall and records, in the shared branches list, a thin box where each accepted child meets this
 * chamber. generate later carves the floor, a low air band, an opening for each recorded branch
 * and an ellipsoidal upper space. So addChildren, or readAdditional when restoring saved data,
 * must fill branches before generate for any openings to appear. writeAdditional and
 * readAdditional keep the branch boxes as a list inside the piece's NBT compound, under keys taken
 * from the static string table.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class CrossroadsPiece extends StructurePiece
{
	/**
	 * Holds one junction box for each child that addPiece returned non-null. It is filled by
	 * addChildren or readAdditional and read by generate and writeAdditional.
	 */
	private List branches = new LinkedList();

	private static final String fallbackName;
	private static final String[] strings12;

	// Decodes the encrypted string table
	static
	{
		// The source is read as consecutive segments. The first segment's length is 9, the initial
		// ch, and after each segment the next character gives the following segment's length. Each
		// segment goes through both helpers and is stored in order, with room for three entries.
		String[] decoded = new String[3];
		int idx = 0;
		String source = "";
		int length = source.length();

		char ch = '\t';
		int index = -1;
		while(true)
		{
			index++;
			String currDecoded = decodeString16(32, decodeToChars(source.substring(index, index + ch)));
			decoded[idx++] = currDecoded;
			index += ch;
			if(index >= length) break;
			ch = source.charAt(index);
		}
		strings12 = decoded;
		fallbackName = strings12[1];
	}

	public CrossroadsPiece()
	{
	}

	public CrossroadsPiece(int depth, Random random, int x, int z)
	{
		super(depth);
		// minY is fixed at 50 and maxY falls between 54 and 59. On X and Z, max minus min falls
		// between 7 and 12.
		this.boundingBox = new BlockBox(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
	}

	@Override
	public void addChildren(StructurePiece parent, List list, Random random)
	{
		String[] strings = StructurePiece.getStrings();

		int pieceDepth = this.getDepth();
		// ySpan is the Y size less 4, forced to at least 1 because Random.nextInt throws on a
		// bound that is not positive. Each exit then sits 1 to ySpan blocks above minY.
		int ySpan = this.boundingBox.getYSize() - 3 - 1;
		if(ySpan <= 0)
		{
			ySpan = 1;
		}

		boolean search;
		StructurePiece escapePiece;

		// Exits along the min Z side
		int offset = 0;
		// When strings is non-null this works as a while loop over offset < X size. Each pass
		// moves offset forward by a random 0..size-1 and places an exit only if three blocks still
		// fit; otherwise it stops. With size 10: offset 0, +4 gives 4, and 7 <= 10 places an exit
		// at minX+4. Adding 4 gives 8, +1 gives 9, and 12 > 10 ends the loop.
		search = strings != null;
		while(true)
		{
			if(search)
			{
				if(offset < this.boundingBox.getXSize())
				{
					search = false;
					continue;
				}
			}
			else
			{
				offset += random.nextInt(this.boundingBox.getXSize());
				if(offset + 3 <= this.boundingBox.getXSize() || strings == null)
				{
					escapePiece = StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(ySpan) + 1, this.boundingBox.minZ - 1, 2, pieceDepth);
					if(escapePiece != null)
					{
						BlockBox escapePieceBoundingBox = escapePiece.getBoundingBox();
						// The slab covers the child's X and Y extent over the chamber's first two
						// Z rows, from minZ to minZ+1, which lets generate open that wall.
						this.branches.add(new BlockBox(escapePieceBoundingBox.minX, escapePieceBoundingBox.minY, this.boundingBox.minZ, escapePieceBoundingBox.maxX, escapePieceBoundingBox.maxY, this.boundingBox.minZ + 1));
					}

					offset += 4;
					search = true;
					continue;
				}
			}
			break;
		}

		// Exits along the max Z side
		offset = 0;
		// The max Z wall uses the same scheme with side code 0, and its slab covers the last two Z
		// rows.
		search = strings != null;
		while(true)
		{
			if(search)
			{
				if(offset < this.boundingBox.getXSize())
				{
					search = false;
					continue;
				}
			}
			else
			{
				offset += random.nextInt(this.boundingBox.getXSize());
				if(offset + 3 <= this.boundingBox.getXSize() || strings == null)
				{
					escapePiece = StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(ySpan) + 1, this.boundingBox.maxZ + 1, 0, pieceDepth);
					if(escapePiece != null)
					{
						BlockBox escapePieceBoundingBox = escapePiece.getBoundingBox();
						this.branches.add(new BlockBox(escapePieceBoundingBox.minX, escapePieceBoundingBox.minY, this.boundingBox.maxZ - 1, escapePieceBoundingBox.maxX, escapePieceBoundingBox.maxY, this.boundingBox.maxZ));
					}

					offset += 4;
					search = true;
					continue;
				}
			}
			break;
		}

		// Exits along the min X side
		offset = 0;
		// The X walls scan along the Z size instead, and their slabs cover two X columns at the
		// matching edge.
		search = strings != null;
		while(true)
		{
			if(search)
			{
				if(offset < this.boundingBox.getZSize())
				{
					search = false;
					continue;
				}
			}
			else
			{
				offset += random.nextInt(this.boundingBox.getZSize());
				if(offset + 3 <= this.boundingBox.getZSize() || strings == null)
				{
					escapePiece = StructureGenerator4.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + random.nextInt(ySpan) + 1, this.boundingBox.minZ + offset, 1, pieceDepth);
					if(escapePiece != null)
					{
						BlockBox escapePieceBoundingBox = escapePiece.getBoundingBox();
						this.branches.add(new BlockBox(this.boundingBox.minX, escapePieceBoundingBox.minY, escapePieceBoundingBox.minZ, this.boundingBox.minX + 1, escapePieceBoundingBox.maxY, escapePieceBoundingBox.maxZ));
					}

					offset += 4;
					search = true;
					continue;
				}
			}
			break;
		}

		// Exits along the max X side
		offset = 0;
		search = strings != null;
		while(true)
		{
			if(search)
			{
				if(offset < this.boundingBox.getZSize())
				{
					search = false;
					continue;
				}
			}
			else
			{
				offset += random.nextInt(this.boundingBox.getZSize());
				if(offset + 3 <= this.boundingBox.getZSize() || strings == null)
				{
					escapePiece = StructureGenerator4.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + random.nextInt(ySpan) + 1, this.boundingBox.minZ + offset, 3, pieceDepth);
					if(escapePiece != null)
					{
						BlockBox escapePieceBoundingBox = escapePiece.getBoundingBox();
						this.branches.add(new BlockBox(this.boundingBox.maxX - 1, escapePieceBoundingBox.minY, escapePieceBoundingBox.minZ, this.boundingBox.maxX, escapePieceBoundingBox.maxY, escapePieceBoundingBox.maxZ));
					}

					offset += 4;
					search = true;
					continue;
				}
			}
			return;
		}

	}

	@Override
	public boolean generate(World2 world, Random random, BlockBox box)
	{
		String[] strings = StructurePiece.getStrings();

		// When isEdgeExposed reports true, nothing is placed and false is returned.
		if(this.isEdgeExposed(world, box))
		{
			return false;
		}

		// The bottom layer at minY is drawn with DIRT and AIR. The next call clears up to three
		// layers above it, and Math.min keeps that band from passing maxY.
		this.fillWithOutline(world, box, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX, this.boundingBox.minY, this.boundingBox.maxZ, Blocks.DIRT, Blocks.AIR, true);
		this.fillWithOutline(world, box, this.boundingBox.minX, this.boundingBox.minY + 1, this.boundingBox.minZ, this.boundingBox.maxX, Math.min(this.boundingBox.minY + 3, this.boundingBox.maxY), this.boundingBox.maxZ, Blocks.AIR, Blocks.AIR, false);

		Iterator iter = this.branches.iterator();
		boolean exposedCheck = strings != null;
		// Each pass either checks hasNext or clears the top three layers, maxY-2 through maxY, of
		// one branch box, so every exit is open up to its child's top. Once the branches run out,
		// air fills an ellipsoid from minY+4 to maxY and the method returns true.
		while(true)
		{
			if(exposedCheck)
			{
				if(!iter.hasNext())
				{
					this.fillEllipsoid(world, box, this.boundingBox.minX, this.boundingBox.minY + 4, this.boundingBox.minZ, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ, Blocks.AIR, false);
					return true;
				}
				exposedCheck = false;
				continue;
			}

			BlockBox branch = (BlockBox)iter.next();
			this.fillWithOutline(world, box, branch.minX, branch.maxY - 2, branch.minZ, branch.maxX, branch.maxY, branch.maxZ, Blocks.AIR, Blocks.AIR, false);
			exposedCheck = true;
		}
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt)
	{
		ListTag list = new ListTag();
		String[] strings = StructurePiece.getStrings();

		Iterator iter = this.branches.iterator();
		// Each branch is turned into a tag by toTag and added to one ListTag. After the last
		// element, the list is stored under strings12[2].
		boolean serialize = strings != null;
		while(true)
		{
			if(serialize)
			{
				if(!iter.hasNext())
				{
					nbt.put(strings12[2], list);
					return;
				}
				serialize = false;
				continue;
			}

			list.add(((BlockBox)iter.next()).toTag());
			serialize = true;
		}
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt)
	{
		String[] strings = StructurePiece.getStrings();

		// The list is read under strings12[0] with tag type 11. A BlockBox is rebuilt from each
		// element's int array and appended to branches without clearing what is already there.
		ListTag list = nbt.getList(strings12[0], 11);

		int i = 0;
		boolean read = strings != null;
		while(true)
		{
			if(read)
			{
				if(i >= list.size())
				{
					return;
				}
				read = false;
				continue;
			}

			this.branches.add(new BlockBox(list.getIntArray(i)));
			i++;
			read = true;
		}
	}

	private static char[] decodeToChars(String source)
	{
		// Only single-character input is changed, by XOR with 12. Longer input comes back as its
		// plain char array.
		char[] characters = source.toCharArray();
		if(characters.length < 2)
		{
			characters[0] = (char)(characters[0] ^ 12);
		}
		return characters;
	}

	private static String decodeString16(int keySeed, char[] chars)
	{
		int len = chars.length;
		int key;
		char[] output = chars;
		// Each char is XORed with keySeed ^ key, where key is chosen by position modulo 7: six
		// listed values, then the default for position 6. The work is done in place on the passed
		// array, and the resulting String is interned.
		for(int i = 0; len > i; i++)
		{
			char key2 = chars[i];
			switch(i % 7)
			{
			case 0:
				key = 83;
				break;
			case 1:
				key = 55;
				break;
			case 2:
				key = 49;
				break;
			case 3:
				key = 33;
				break;
			case 4:
				key = 81;
				break;
			case 5:
				key = 95;
				break;



			default:
				key = 12;
			} //switch

			key2 = (char) (key2 ^ (keySeed ^ key));

			output[i] = key2;
		}
		return new String(output).intern();
	}
}
