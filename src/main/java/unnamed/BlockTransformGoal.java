/*
 * Makes a monster occasionally stop where it stands for a 40-tick run and, four ticks before the
 * run ends, act on the blocks at its position. canUse rolls a random chance and checks the blocks
 * at and below the mob. start arms the timer, sends state 10 for the mob to the level and clears
 * its path. tick counts down and acts once at 4, removing a grazing plant at its feet or turning
 * the grazing ground below into bare ground, each gated by a game rule. canContinue holds while
 * the timer is above zero.
 */
package unnamed;

public class BlockTransformGoal extends AiGoal {
	
	private Monster mob;
	private World2 level;
	
	/**
	 * Ticks left in the current run. start sets it to 40, tick lowers it by one without going
	 * below 0, and stop resets it to 0.
	 */
	int timer;
	
	private static final String storedString;
	private static final String[] stringTable;
	
	static {
		// Decodes the packed string table
		final String[] table = new String[3];
		
		String packed = "";
		final int packedLength = packed.length();
		
		int index = 0;
		int chunkLength = 11;
		
		int position = -1;
		int key = 91;
		
		while (true) {
			position++;
			
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x61;
			}

			int charCount = chars.length;
			int j = 0;
			
			while(true) {
				if (charCount <= j) break;
				
				switch (j % 7) {
				case 0:
					chars[j] ^= key ^ 69;
					break;
				case 1:
					chars[j] ^= key ^ 17;
					break;
				case 2:
					chars[j] ^= key ^ 49;
					break;
				case 3:
					chars[j] ^= key ^ 51;
					break;
				case 4:
					chars[j] ^= key ^ 74;
					break;
				case 5:
					chars[j] ^= key ^ 125;
					break;
				default:
					chars[j] ^= key ^ 97;
				}
				
				j++;
			}
			
			String decoded = new String(chars).intern();
			table[index++] = decoded;
			
			position += chunkLength;
			
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			
			break;
		}
		
		// Entries 0 and 1 are the game rule names read in tick. Entry 2 is copied into
		// storedString by the later static block, which runs after this one because static
		// initializers run in textual order.
		stringTable = table;
	}
	
	public BlockTransformGoal(final Monster mob) {
		this.mob = mob;
		level = mob.world;
		this.setFlags(7);
	}
	
	@Override
	public boolean canUse() {
		// Young mobs roll 1 in 50 and adults 1 in 1000, so an adult passes about 0.1% of checks.
		if (mob.getRNG().nextInt(mob.isChild() ? 50 : 1000) != 0) {
	        return false;
	     }
	     
	     int x = MathHelper2.floorDoubleInt(mob.posX);
	     int y = MathHelper2.floorDoubleInt(mob.posY);
	     int z = MathHelper2.floorDoubleInt(mob.posZ);
	     // The first condition short-circuits to true for a grazing plant with metadata 1 at the
	     // mob's block. Otherwise the goal is usable only when the block directly below is grazing
	     // ground.
	     return level.getBlock(x, y, z) == Blocks.GRAZING_PLANT && level.getBlockMetadata(x, y, z) == 1 ? true : level.getBlock(x, y - 1, z) == Blocks.GRAZING_GROUND;
	}
	
	@Override
	public void start() {
		timer = 40;
		this.level.setEntityState(mob, (byte)10);
		// Clearing the path stops the mob at the spot whose blocks tick checks again later.
		this.mob.getNavigator().clearPath();
	}
	
	@Override
	public void stop() {
		timer = 0;
	}
	
	@Override
    public boolean canContinue() {
        return timer > 0;
     }
     
     public int getTimer() {
        return timer;
     }
     
     @Override
    public void tick() {
    	Entity[] entities = AiGoal.getEntities();
        
        // Math.max keeps the timer at 0 rather than negative if tick runs after the run has
        // expired.
        timer = Math.max(0, timer - 1);
            
        Entity[] checkEntities = entities;
            
        
        // The timer starts at 40 and reaches 4 on the 36th tick, so this branch runs once per run.
        if(timer == 4) {
	        int x = MathHelper2.floorDoubleInt(mob.posX);
	        int y = MathHelper2.floorDoubleInt(mob.posY);
	        int z = MathHelper2.floorDoubleInt(mob.posZ);
	        
	        // A plant at the mob's own block is checked first. It is destroyed only when rule
	        // stringTable[0] is on, but onLivingTick runs either way.
	        if (this.level.getBlock(x, y, z) == Blocks.GRAZING_PLANT) {
	           if (level.getGameRules().getBoolean(stringTable[0])) {
	              level.destroyBlock(x, y, z, false);
	           }
	           
	           mob.onLivingTick();
	           
	           // With a non-null entity array the plant case ends here. With null, it falls
	           // through to the ground check.
	           if(checkEntities != null) return;
	        }
	        
	        if(level.getBlock(x, y - 1, z) == Blocks.GRAZING_GROUND) {
		           if (level.getGameRules().getBoolean(stringTable[1])) {
		              // Plays aux effect 2001 with the grazing ground's block id, then replaces
		              // that block with bare ground (metadata 0, flag 2), both only while rule
		              // stringTable[1] is on.
		              level.playAuxEffect(2001, x, y - 1, z, Block.getId(Blocks.GRAZING_GROUND));
		              level.setBlock(x, y - 1, z, Blocks.BARE_GROUND, 0, 2);
		           }
		           mob.onLivingTick();
	        }
        }
     }
     
     static {
	     storedString = stringTable[2];
     }
}
