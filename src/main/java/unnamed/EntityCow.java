package unnamed;

public class EntityCow extends EntityLiving
{
    private static final String extraString;
    private static final String[] soundNames;

    static {
        final String[] array = new String[3];
        int n6 = 0;
        final String encoded = "";
        final int length2 = encoded.length();
        char char4 = '\u000f';
        int n7 = -1;
        while (true) {
            ++n7;
            final String string = decodeString93(23, toXorChars42(encoded.substring(n7, n7 + char4)));
            array[n6++] = string;
            n7 += char4;
            if (n7 >= length2) {
                break;
            }
            char4 = encoded.charAt(n7);
        }
        soundNames = array;
        extraString = EntityCow.soundNames[2];
    }
    
    public EntityCow(final World2 par1World) {
        super(par1World);
        this.setSize(0.9f, 1.3f);
    }

    @Override
	public boolean onPlayerUseItem(final AbstractPlayer par1EntityPlayer) {
		final int[] registeredIds = GridPoint.getBuffer();
		final ItemStack itemstack = par1EntityPlayer.inventory.getCurrentItem();
		final int[] itemsInInventory = registeredIds;

		if (itemstack != null && itemstack.getItem() == Items.bowl && this.getGrowingAge() >= 0)
		{
			if (itemstack.stackSize == 1) {
				par1EntityPlayer.inventory.setStack(par1EntityPlayer.inventory.currentItem, new ItemStack(Items.mushroomStew));
				return true;
			}

			if (par1EntityPlayer.inventory.addItemStackToInventory(new ItemStack(Items.mushroomStew)) && !par1EntityPlayer.abilities.isCreativeMode){
				par1EntityPlayer.inventory.decreaseStack(par1EntityPlayer.inventory.currentItem, 1);
				return true;
			}
		}

		if (itemstack != null && itemstack.getItem() == Items.shears && this.getGrowingAge() >= 0)
		{
			this.setDead();
			this.world.spawnParticle(EntityCow.soundNames[1], this.posX, this.posY + this.height / 2.0f, this.posZ, 0.0, 0.0, 0.0);

			if (!this.world.isRemote)
			{
				final EntityLiving entityanimal = new EntityLiving(this.world);
				entityanimal.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
				entityanimal.setHealth(this.getHealth());
				entityanimal.yawOffset = this.yawOffset;
				this.world.spawnEntity(entityanimal);

				// drops five items, then damages the tool and plays the sound
				boolean validateItems=itemsInInventory!=null;
				int timer=0;
				while(true) {
					if (validateItems) {
						if (timer>=5) {
							itemstack.damageItem(1, par1EntityPlayer);
							this.playSound(EntityCow.soundNames[0], 1.0f, 1.0f);
							return true;
							} else {
								validateItems=false;
							}
						} else {
							this.world.spawnEntity(new ItemDrop(this.world, this.posX, this.posY + this.height, this.posZ, new ItemStack(Blocks.mushroom)));
							timer++;
							validateItems=true;
						}
					}
					
			}
			return true;
		}
		return super.onPlayerUseItem(par1EntityPlayer);
	}

    public EntityCow createBreedingCopy(final Sys2 par1EntityAgeable) {
        return new EntityCow(this.world);
    }

    @Override
    public EntityLiving createChild2(final Sys2 par1EntityAgeable) {
        return this.createBreedingCopy(par1EntityAgeable);
    }

    @Override
    public Sys2 createChild(final Sys2 par1EntityAgeable) {
        return this.createBreedingCopy(par1EntityAgeable);
    }
    
    private static char[] toXorChars42(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u004a';
        }
        return charArray;
    }
    
    // XORs every char with the key and a value picked by its index
    private static String decodeString93(final int xor, final char[] array) {
        final int length = array.length;
        for (int n3 = 0; length > n3; ++n3) {
            int value;
            switch (n3 % 7) {
                case 0: {
                    value = 118;
                    break;
                }
                case 1: {
                    value = 25;
                    break;
                }
                case 2: {
                    value = 123;
                    break;
                }
                case 3: {
                    value = 108;
                    break;
                }
                case 4: {
                    value = 103;
                    break;
                }
                case 5: {
                    value = 115;
                    break;
                }
                default: {
                    value = 74;
                    break;
                }
            }
            array[n3] = (char)(array[n3] ^ (xor ^ value));
        }
        return new String(array).intern();
    }
}
