package unnamed;

import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ItemDrop extends Entity {
	private static final Logger logger;
	public int age;
	public int pickupDelay;
	private int health = 5;
	private String throwerName;
	private String ownerName;
	public float hoverOffset = (float) (Math.random() * Math.PI * 2);
	private static final String storedString;
	private static final String[] strings;

	public ItemDrop(World2 world, double d, double d1, double d2) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.yOffset = this.height / 2.0F;
		this.setPosition(d, d1, d2);
		this.rotationYaw = (float) (Math.random() * 360);
		this.motionX = (float) (Math.random() * 0.2F - 0.1F);
		this.motionY = 0.2F;
		this.motionZ = (float) (Math.random() * 0.2F - 0.1F);
	}

	public ItemDrop(World2 world, double d, double d1, double d2, ItemStack itemstack) {
		this(world, d, d1, d2);
		this.setItemStack(itemstack);
	}

	@Override
	protected boolean shouldSkipCollision() {
		return false;
	}

	public ItemDrop(World2 world) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.yOffset = this.height / 2.0F;
	}

	@Override
	protected void entityInit() {
		this.getDataWatcher().addObjectByDataType(10, 5);
	}

	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void tick() {
		Entity[] entities = EntityArrays.current();
		if (this.getItemStack() == null) {
			this.setDead();
			if (entities != null) {
				return;
			}
		}
		super.tick();
		if (this.pickupDelay > 0) {
			--this.pickupDelay;
		}

		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= 0.03999999910593033D;
		this.noClip = this.pushOutOfBlocks(this.posX,
				(this.boundingBox.minY + this.boundingBox.maxY) / 2.0D, this.posZ);
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		boolean itemMoved = (int) this.prevPosX != (int) this.posX
				|| (int) this.prevPosY != (int) this.posY
				|| (int) this.prevPosZ != (int) this.posZ;
		if (itemMoved || this.ticksExisted % 25 == 0) {
			if (this.world.getBlockState(MathHelper2.floor(this.posX),
					MathHelper2.floor(this.posY), MathHelper2.floor(this.posZ))
					.getMaterial() == Material.MATERIAL_WATER) {
				this.motionY = 0.2F;
				this.motionX = (this.random.nextFloat() - this.random.nextFloat()) * 0.2F;
				this.motionZ = (this.random.nextFloat() - this.random.nextFloat()) * 0.2F;
				this.playSound(strings[12], 0.4F,
						2.0F + this.random.nextFloat() * 0.4F);
			}

			if (!this.world.isRemote) {
				this.mergeWithNearby();
			}
		}

		float f = 0.98F;
		if (this.onGround) {
			f = this.world
					.getBlockState(MathHelper2.floor(this.posX),
							MathHelper2.floor(this.boundingBox.minY) - 1,
							MathHelper2.floor(this.posZ))
					.slipperiness * 0.98F;
		}

		this.motionX *= f;
		this.motionY *= 0.98F;
		this.motionZ *= f;
		if (this.onGround) {
			this.motionY *= -0.5D;
		}

		++this.age;
		if (!this.world.isRemote && this.age >= 6000) {
			this.setDead();
		}
	}

	private void mergeWithNearby() {
		Entity[] entities = EntityArrays.current();
		Iterator iterator = this.world
				.getEntitiesWithinAABB(ItemDrop.class,
						this.boundingBox.expand(0.5D, 0.0D, 0.5D))
				.iterator();
		// without an entity array the first entry is taken before any hasNext check
		if (entities == null) {
			this.tryMerge((ItemDrop) iterator.next());
		}
		while (iterator.hasNext()) {
			ItemDrop entityitem = (ItemDrop) iterator.next();
			this.tryMerge(entityitem);
		}

	}

	/**
	 * Tries to merge this item with the item passed as the parameter. Returns true if successful. Either this or the
	 * parameter is set to dead and the other's stack size increased.
	 */
	public boolean tryMerge(ItemDrop entityitem) {
		if (entityitem == this) {
			return false;
		} else if (entityitem.isAlive() && this.isAlive()) {
			ItemStack itemstack = this.getItemStack();
			ItemStack itemstack1 = entityitem.getItemStack();
			if (itemstack1.getItem() != itemstack.getItem()) {
				return false;
			} else if (itemstack1.hasTagCompound() ^ itemstack.hasTagCompound()) {
				return false;
			} else if (itemstack1.hasTagCompound()
					&& !itemstack1.getTagCompound().equals(itemstack.getTagCompound())) {
				return false;
			} else if (itemstack1.getItem() == null) {
				return false;
			} else if (itemstack1.getItem().isHidden()
					&& itemstack1.getItemDamage() != itemstack.getItemDamage()) {
				return false;
			} else if (itemstack1.stackSize < itemstack.stackSize) {
				return entityitem.tryMerge(this);
			} else if (itemstack1.stackSize + itemstack.stackSize > itemstack1
					.getItemLimit()) {
				return false;
			} else {
				itemstack1.stackSize += itemstack.stackSize;
				entityitem.pickupDelay = Math.max(entityitem.pickupDelay,
						this.pickupDelay);
				entityitem.age = Math.min(entityitem.age, this.age);
				entityitem.setItemStack(itemstack1);
				this.setDead();
				return true;
			}
		} else {
			return false;
		}
	}

	public void resetAge() {
		this.age = 4800;
	}

	@Override
	public boolean isAttackable() {
		return false;
	}

	@Override
	public boolean isInFluid() {
		return this.world.isMaterialInBB(this.boundingBox, Material.MATERIAL_GLASS,
				this);
	}

	@Override
	protected void burn(int i) {
		this.attackEntityFrom(Operation.ROOT, i);
	}

	@Override
	public boolean attackEntityFrom(Operation damagesource, float f) {
		if (this.isEntityInvulnerable()) {
			return false;
		} else if (this.getItemStack() != null
				&& this.getItemStack().getItem() == Items.sturdyItem
				&& damagesource.isBoxed()) {
			return false;
		} else {
			this.markVelocityChanged();
			this.health = (int) (this.health - f);
			if (this.health <= 0) {
				this.setDead();
			}

			return false;
		}
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbt) {
		String[] s=strings;
		nbt.setShort(s[9],(short)(byte)this.health);
		nbt.setShort(s[0],(short)this.age);
		if(this.getThrowerName()!=null)nbt.setString(s[10],this.throwerName);
		if(this.getOwnerName()!=null)nbt.setString(s[4],this.ownerName);
		if(this.getItemStack()!=null)nbt.setTag(s[7],this.getItemStack().writeToNBT(new NBTTagCompound()));
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt){
        String[]s=strings;
        this.health=nbt.getShort(s[13])&255;
        this.age=nbt.getShort(s[8]);
        if(nbt.hasKey(s[1]))this.ownerName=nbt.getString(s[1]);
        if(nbt.hasKey(s[11]))this.throwerName=nbt.getString(s[11]);
        this.setItemStack(ItemStack.fromTag(nbt.getCompoundTag(s[6])));
        if(this.getItemStack()==null)this.setDead();
    }

	@Override
	public void onCollideWithPlayer(AbstractPlayer player) {
		if (!this.world.isRemote) {
			ItemStack itemstack = this.getItemStack();
			int i = itemstack.stackSize;
			if (this.pickupDelay == 0)
				if (this.ownerName == null || 6000 - this.age <= 200
						|| this.ownerName.equals(player.getDisplayName()))
					if (player.inventory.canHold(itemstack)) {
						if (itemstack.getItem() == Item2.getItemFromBlock(Blocks.trackedBlock)) {
							player.triggerStat(ItemRegistry2.trackedBlockStat);
						}

						if (itemstack.getItem() == Item2.getItemFromBlock(Blocks.otherTrackedBlock)) {
							player.triggerStat(ItemRegistry2.trackedBlockStat);
						}

						if (itemstack.getItem() == Items.trackedItem) {
							player.triggerStat(ItemRegistry2.trackedItemStat);
						}

						if (itemstack.getItem() == Items.giftItem) {
							player.triggerStat(ItemRegistry2.giftReceivedStat);
						}

						if (itemstack.getItem() == Items.otherTrackedItem) {
							player.triggerStat(ItemRegistry2.otherTrackedItemStat);
						}

						if (itemstack.getItem() == Items.giftItem
								&& this.getThrowerName() != null) {
							AbstractPlayer entityplayer1 = this.world
									.getPlayerEntityByName(this.getThrowerName());
							if (entityplayer1 != null && entityplayer1 != player) {
								entityplayer1.triggerStat(ItemRegistry2.giftGivenStat);
							}
						}

						this.world.playSoundAtEntity((Entity) player, strings[5], 0.2F,
								((this.random.nextFloat() - this.random.nextFloat()) * 0.7F
										+ 1.0F) * 2.0F);
						player.onItemPickup(this, i);
						if (itemstack.stackSize <= 0) {
							this.setDead();
						}
					}
		}
	}

	/**
	 * Translated name built from the stack's unlocalized name.
	 */
	@Override
	public String getDisplayName() {
		return Localizer
				.translate(strings[2] + this.getItemStack().getUnlocalizedName());
	}

	@Override
	public void relocate(int i) {
	    super.relocate(i);
		if (!this.world.isRemote) {
			this.mergeWithNearby();
		}

	}

	public ItemStack getItemStack() {
		ItemStack itemstack = this.getDataWatcher().getWatchableObjectItemStack(10);
		if (itemstack == null) {
			return new ItemStack(Blocks.fallbackBlock);
		} else {
			return itemstack;
		}
	}

	public void setItemStack(ItemStack itemstack) {
		this.getDataWatcher().updateObject(10, itemstack);
		this.getDataWatcher().setObjectWatched(10);
	}

	public String getOwnerName() {
		return this.ownerName;
	}

	public void setOwnerName(String s) {
		this.ownerName = s;
	}

	public String getThrowerName() {
		return this.throwerName;
	}

	public void setThrowerName(String s) {
		this.throwerName = s;
	}

    private static char[] toChars(String s){
        char[] c=s.toCharArray();
        if(c.length<2){
            c[0]^=0x42;
        }
        return c;
    }

    private static String decode(int key,char[] chars){
        int l=chars.length;
        for(int k=0;l>k;k++){
            int mask;
            switch(k%7){
            case 0:mask=48;break;
            case 1:mask=5;break;
            case 2:mask=91;break;
            case 3:mask=55;break;
            case 4:mask=108;break;
            case 5:mask=42;break;
            default:mask=66;
            }
            chars[k]=(char)(chars[k]^(key^mask));
        }
        return new String(chars).intern();
    }

    // decodes the string table, then creates the logger
    static {
        String[] table=new String[14];
        int count=0;
        String encoded="";
        int length="".length();
        char chunkLength='\u0003';
        int index=-1;
        outer:while(true){
            int key=110;
            index++;
            String chunk=encoded.substring(index,index+chunkLength);
            int stage=-1;
            while(true){
                String decoded=decode(key,toChars(chunk));
                switch(stage){
                case 0:
                    table[count++]=decoded;
                    if((index+=chunkLength)<length){
                        chunkLength=encoded.charAt(index);
                        break;
                    }
                    strings=table;
                    storedString=strings[3];
                    logger=LogManager.getLogger();
                    break outer;
                default:
                    table[count++]=decoded;
                    if((index+=chunkLength)<length){
                        chunkLength=encoded.charAt(index);
                        continue outer;
                    }
                    encoded="";
                    length="".length();
                    chunkLength='\u000b';
                    index=-1;
                    break;
                }
                key=19;
                index++;
                chunk=encoded.substring(index,index+chunkLength);
                stage=0;
            }
        }
    }
}
