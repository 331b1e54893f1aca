/*
 * Map item whose per-item state lives in world saved data, keyed by a table string plus the
 * stack's damage value. getOrCreateMapData loads that state or, on the server, allocates a new id,
 * centres a scale-3 map on the world spawn and stores it. onUpdate then refreshes player trackers
 * and, when par5 is true, repaints one pixel column in sixteen of the 128x128 colour array around
 * the holder. onCreated copies existing state into a fresh id one scale step larger, capped at 4,
 * when the stack's tag holds a certain key.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multisets;

import java.util.List;

public class ItemMap extends ItemBase {
	private static final String FIRST_STRING;
	private static final String[] STRINGS;

	// Decodes the string table from two blocks of length-prefixed chunks
	static {
		String[] strings = new String[9];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 11;
		// Index starts at -1 so the first increment lands on 0; after each chunk the index points
		// at a char whose code gives the next chunk's length, and the next increment steps past
		// it, e.g. first chunk 0..10, length char at 11, next chunk from 12.
		int index = -1;

		while (true) {
			++index;
			String chunk = data.substring(index, index + chunkLength);
			strings[count++] = decodeChars(95, prepareChars(chunk));

			if ((index += chunkLength) >= dataLength) {
				break;
			}

			chunkLength = data.charAt(index);
		}

		// Second block uses key 39 and an initial length of 13, filling slots after those written
		// by the first block.
		data = "";
		dataLength = data.length();
		chunkLength = 13;
		index = -1;

		while (true) {
			++index;
			String chunk = data.substring(index, index + chunkLength);
			strings[count++] = decodeChars(39, prepareChars(chunk));

			if ((index += chunkLength) >= dataLength) {
				break;
			}

			chunkLength = data.charAt(index);
		}

		STRINGS = strings;
		FIRST_STRING = STRINGS[0];
	}

	protected ItemMap() {
		setHidden(true);
	}

	public static MapDataState getMapData(int itemDamage, World2 worldObj) {
		// This path uses STRINGS[5] as key prefix and creates and stores state on either side when
		// none is found.
		String s = STRINGS[5] + itemDamage;
		MapDataState mapdata = (MapDataState) worldObj.loadData(MapDataState.class, s);

		if (mapdata == null) {
			mapdata = new MapDataState(s);
			worldObj.setData(s, mapdata);
		}

		return mapdata;
	}

	public MapDataState getOrCreateMapData(ItemStack itemStack, World2 world) {
		String s = STRINGS[8] + itemStack.getItemDamage();
		MapDataState mapdata = (MapDataState) world.loadData(MapDataState.class, s);

		// Clients never create state here, so on the client the result can be null.
		if (mapdata == null && !world.isRemote) {
			// Damage is replaced by a fresh id, so the key must be rebuilt from the new value.
			itemStack.setDamage(world.getUniqueDataId(STRINGS[4]));
			s = STRINGS[8] + itemStack.getItemDamage();
			mapdata = new MapDataState(s);
			mapdata.scale = 3;
			// Map width in blocks is 128 pixels times 2^scale, 1024 at scale 3; spawn X 600 gives
			// round(0.586) = 1, so centre 1024.
			int i = 128 * (1 << mapdata.scale);
			mapdata.centerX = Math.round((float) world.getWorldInfo().getSpawnX() / i) * i;
			mapdata.centerZ = Math.round(world.getWorldInfo().getSpawnZ() / i) * i;
			mapdata.dimension = (byte) world.provider.dimensionId;
			mapdata.enable();
			world.setData(s, mapdata);
		}

		return mapdata;
	}

	public void updateMapColors(World2 worldObj, Entity entity, MapDataState mapData) {
		if (worldObj.provider.dimensionId == mapData.dimension && entity instanceof AbstractPlayer) {
			// i is blocks per pixel, l and i1 the holder's pixel column and row with the centre at
			// 64, j1 the redraw radius in pixels (16 at scale 3, 8 with a ceiling).
			int i = 1 << mapData.scale;
			int j = mapData.centerX;
			int k = mapData.centerZ;
			int l = MathHelper.floorDoubleInt(entity.posX - j) / i + 64;
			int i1 = MathHelper.floorDoubleInt(entity.posZ - k) / i + 64;
			int j1 = 128 / i;

			if (worldObj.provider.hasCeiling) {
				j1 /= 2;
			}

			MapInfo mapinfo = mapData.getTracker((AbstractPlayer) entity);
			// Only columns whose low four bits match the counter are processed, so each call
			// repaints one column in sixteen and a full sweep takes sixteen calls.
			++mapinfo.dirtyCount;

			for (int k1 = l - j1 + 1; k1 < l + j1; ++k1) {
				if ((k1 & 15) == (mapinfo.dirtyCount & 15)) {
					int l1 = 255;
					int i2 = 0;
					double d0 = 0.0D;

					// Rows start at -1 so d0 holds the height of the row before the first drawn
					// row; row -1 is measured but never written because of the j2 >= 0 check.
					for (int j2 = i1 - j1 - 1; j2 < i1 + j1; ++j2) {
						if (k1 >= 0 && j2 >= -1 && k1 < 128 && j2 < 128) {
							int k2 = k1 - l;
							int l2 = j2 - i1;
							// Pixels in the outer ring of the radius are drawn only where k1 + j2
							// is odd, giving a dithered edge.
							boolean flag = k2 * k2 + l2 * l2 > (j1 - 2) * (j1 - 2);
							// World block coordinates of the pixel's corner; k3 and l3 are their
							// offsets within the chunk.
							int i3 = (j / i + k1 - 64) * i;
							int j3 = (k / i + j2 - 64) * i;
							HashMultiset hashmultiset = HashMultiset.create();
							Chunk chunkobj = worldObj.getChunkFromBlockCoords(i3, j3);

							if (!chunkobj.isEmpty()) {
								int k3 = i3 & 15;
								int l3 = j3 & 15;
								int i4 = 0;
								double d1 = 0.0D;
								int k5;

								if (worldObj.provider.hasCeiling) {
									// Pseudo-random pattern for worlds without a sky
									k5 = i3 + j3 * 231871;
									// Bit 20 of the mixed value chooses dirt with weight 10 or
									// stone with weight 100; height is fixed at 100.
									k5 = k5 * k5 * 31287121 + k5 * 11;

									if ((k5 >> 20 & 1) == 0) {
										hashmultiset.add(Blocks.dirt.getMapColor(0), 10);
									} else {
										hashmultiset.add(Blocks.stone.getMapColor(0), 100);
									}

									d1 = 100.0D;
								} else {
									for (int i5 = 0; i5 < i; ++i5) {
										for (int j5 = 0; j5 < i; ++j5) {
											// One above the height value, so the loop's first
											// decrement examines the top block.
											int k4 = chunkobj.getHeightValue(i5 + k3, j5 + l3) + 1;
											Block block = Blocks.air;
											int l4 = 0;

											if (k4 > 1) {
												// Walk down to the first block with a visible map color
												do {
													--k4;
													block = chunkobj.getBlock(i5 + k3, k4, j5 + l3);
													l4 = chunkobj.getBlockMetadata(i5 + k3, k4, j5 + l3);
												} while (block.getMapColor(l4) == DropType.airColor && k4 > 0);

												// Count the depth of liquid below the surface
												if (k4 > 0 && block.getMaterial().isLiquid()) {
													int j4 = k4 - 1;
													Block block1;

													do {
														block1 = chunkobj.getBlock(i5 + k3, j4--, j5 + l3);
														++i4;
													} while (j4 > 0 && block1.getMaterial().isLiquid());
												}
											}

											// d1 accumulates the average height over the pixel's i
											// by i blocks, and each block's colour is counted
											// once.
											d1 += (double) k4 / (i * i);
											hashmultiset.add(block.getMapColor(l4));
										}
									}
								}

								// Integer division turns total liquid depth into a per-block
								// average.
								i4 /= i * i;
								// Shade comes from the height change against the previous row,
								// scaled by 4/(i+4), plus a ±0.2 checkerboard term; at i = 1 a
								// rise of one block gives 0.8 ± 0.2, so shade 2 on one parity and
								// 1 on the other, since 0.6 is not above 0.6.
								double d4 = (d1 - d0) * 4.0D / (i + 4) + ((k1 + j2 & 1) - 0.5D) * 0.4D;
								byte b1 = 1;

								if (d4 > 0.6D) {
									b1 = 2;
								}

								if (d4 < -0.6D) {
									b1 = 0;
								}

								// The most frequent colour wins, defaulting to airColor when none
								// was counted.
								DropType materialmapcolor = (DropType) Iterables.getFirst(Multisets.copyHighestCountFirst(hashmultiset), DropType.airColor);

								if (materialmapcolor == DropType.waterColor) {
									// Water shade depends on depth instead: depth 2 gives 0.2 or
									// 0.4, shade 2; depth 9 gives 0.9 or 1.1, shade 1 or 0.
									d4 = i4 * 0.1D + (k1 + j2 & 1) * 0.2D;
									b1 = 1;

									if (d4 < 0.5D) {
										b1 = 2;
									}

									if (d4 > 0.9D) {
										b1 = 0;
									}
								}

								// Carries this pixel's height to the next row's comparison.
								d0 = d1;

								if (j2 >= 0 && k2 * k2 + l2 * l2 < j1 * j1 && (!flag || (k1 + j2 & 1) != 0)) {
									byte b0 = mapData.colors[k1 + j2 * 128];
									// Stored byte packs colour index times four plus shade; only
									// changed pixels are written, and l1 and i2 track the changed
									// row range.
									byte b2 = (byte) (materialmapcolor.colorIndex * 4 + b1);

									if (b0 != b2) {
										if (l1 > j2) {
											l1 = j2;
										}

										if (i2 < j2) {
											i2 = j2;
										}

										mapData.colors[k1 + j2 * 128] = b2;
									}
								}
							}
						}
					}

					// l1 starts at 255 and i2 at 0, so bounds are set only when some pixel in the
					// column changed.
					if (l1 <= i2) {
						mapData.setBounds(k1, l1, i2);
					}
				}
			}
		}
	}

	@Override
	public void onUpdate(ItemStack itemStack, World2 world, Entity entity, int par4, boolean par5) {
		if (!world.isRemote) {
			MapDataState mapdata = getOrCreateMapData(itemStack, world);

			if (entity instanceof AbstractPlayer) {
				AbstractPlayer entityplayer = (AbstractPlayer) entity;
				mapdata.updateTrackers(entityplayer, itemStack);
			}

			if (par5) {
				updateMapColors(world, entity, mapdata);
			}
		}
	}

	@Override
	public Packet2 createTileEntity(ItemStack itemStack, World2 world, AbstractPlayer player) {
		byte[] abyte = getOrCreateMapData(itemStack, world).getUpdatePacket(itemStack, world, player);
		// Null update bytes mean nothing to send, so no packet is built; otherwise the packet
		// carries the map id.
		return abyte == null ? null : new ChunkDataPacket3(itemStack.getItemDamage(), abyte);
	}

	@Override
	public void onCreated(ItemStack itemStack, World2 world, AbstractPlayer player) {
		if (itemStack.hasTagCompound()) {
			NBTTagCompound nbttagcompound = itemStack.getTagCompound();

			if (nbttagcompound.hasKey(STRINGS[3])) {
				// Old state is read under the current damage before a new id is assigned, leaving
				// the source map intact.
				MapDataState mapdata = Items.filledMap.getOrCreateMapData(itemStack, world);
				itemStack.setDamage(world.getUniqueDataId(STRINGS[6]));
				MapDataState mapdata1 = new MapDataState(STRINGS[8] + itemStack.getItemDamage());
				mapdata1.scale = (byte) (mapdata.scale + 1);

				if (mapdata1.scale > 4) {
					mapdata1.scale = 4;
				}

				mapdata1.centerX = mapdata.centerX;
				mapdata1.centerZ = mapdata.centerZ;
				mapdata1.dimension = mapdata.dimension;
				mapdata1.enable();
				world.setData(STRINGS[8] + itemStack.getItemDamage(), mapdata1);
			}
		}
	}

	@Override
	public void addInformation(ItemStack par1ItemStack, AbstractPlayer par2EntityPlayer, List par3List, boolean par4) {
		// May be null on the client, since only the server creates state.
		MapDataState mapdata = getOrCreateMapData(par1ItemStack, par2EntityPlayer.world);

		if (par4) {
			if (mapdata == null) {
				par3List.add(STRINGS[2]);
				if ((ItemStack.getLookupStrings() != null)) {
					return;
				}
			}

			// Shows 2^scale and the scale against the cap of 4 used when maps are enlarged.
			par3List.add(STRINGS[7] + (1 << mapdata.scale));
			par3List.add(STRINGS[1] + mapdata.scale + "" + 4 + "");
		}
	}

	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();

		if (chars.length < 2) {
			// Only a single-character input gets its first char flipped with 0x50.
			chars[0] ^= 0x50;
		}

		return chars;
	}

	private static String decodeChars(int key, char[] chars) {
		for (int index = 0; index < chars.length; ++index) {
			int mask;

			switch (index % 7) {
			case 0:
				mask = 72;
				break;
			case 1:
				mask = 63;
				break;
			case 2:
				mask = 62;
				break;
			case 3:
				mask = 2;
				break;
			case 4:
				mask = 8;
				break;
			case 5:
				mask = 63;
				break;
			default:
				mask = 80;
				break;
			}

			// Same per-position XOR as the other decoders, with this class's seven masks combined
			// with the given key.
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
