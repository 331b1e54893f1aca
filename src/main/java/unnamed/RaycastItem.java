/*
 * Implements a single-stack item that casts a five-block ray from the player's eyes. If the ray
 * hits a block and no entity occupies the eye position, it places a new entity on top of that
 * block. The entity faces the quarter turn nearest the player's yaw. The entity is added only on
 * the server, but players not in creative mode lose one item on either side. A string is decoded
 * into cachedString when the class loads.
 */
package unnamed;

import java.util.List;

public class RaycastItem extends Item2
{
	private static final String cachedString = decode(42, mask(""));
	
	public RaycastItem()
	{
		maxStackSize = 1;
		setCreativeTab(CreativeTabs.raycastTab);
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World2 world, AbstractPlayer player)
	{
		// With partialTicks at 1, each interpolation below reduces to the current value; for
		// example, prevYaw + (yaw - prevYaw) * 1 = yaw.
		float partialTicks = 1.0F;
		float rotationPitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
		float rotationYaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
		double playerPosX = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
		double playerPosY = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + 1.62 - player.yOffset;
		double playerPosZ = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
		Vec3 vPlayerPosition = Vec3.create(playerPosX, playerPosY, playerPosZ);
		// Direction the player is looking in
		float fRayX = MathHelper2.cosFast(-rotationYaw * 0.017453292F - (float) Math.PI);
		float fRayZ = MathHelper2.sinFast(-rotationYaw * 0.017453292F - (float) Math.PI);
		// 0.017453292 is pi/180, which converts the degree angles to radians.
		float fRayY = -MathHelper2.cosFast(-rotationPitch * 0.017453292F);
		float fRayHeight = MathHelper2.sinFast(-rotationPitch * 0.017453292F);
		// Both horizontal parts are scaled by the pitch term, so looking straight up or down makes
		// them near zero. fRayDepth becomes the x component and fRayWidth the z component.
		float fRayDepth = fRayZ * fRayY;
		float fRayWidth = fRayX * fRayY;
		double reach = 5.0D;
		Vec3 vectorEnd = vPlayerPosition.add(fRayDepth * reach, fRayHeight * reach, fRayWidth * reach);
		MovingObjectPosition mop = world.rayTraceBlocks(vPlayerPosition, vectorEnd, true);
		if (mop != null)
		{
			Vec3 vectorLook = player.getLook(partialTicks);
			boolean objectInReticule = false;
			float expansion = 1.0F;
			// Candidates come from the player's box stretched five blocks along the look vector
			// and then grown by one block on every side.
			List list = world.getEntitiesWithinAABBExcludingEntity(player, player.boundingBox.expand(vectorLook.x * reach, vectorLook.y * reach, vectorLook.z * reach).expand(expansion, expansion, expansion));
			
			for (int index = 0; index < list.size(); index++)
			{
				Entity entity = (Entity)list.get(index);
				
				if (entity.canBeCollidedWith())
				{
					float collisionMargin = entity.getCollisionMargin();
					
					// An entity blocks placement only when its box, grown by its collision margin,
					// contains the eye position itself.
					if (entity.boundingBox.expand(collisionMargin, collisionMargin, collisionMargin).contains(vPlayerPosition) == true)
					{
						objectInReticule = true;
					}
				}
			}
			
			if (objectInReticule == false)
			{
				if (mop.type == MovingObjectType.BLOCK)
				{
					int blockX = mop.blockX;
					int blockY = mop.blockY;
					int blockZ = mop.blockZ;
					
					if (world.getBlockState(blockX, blockY, blockZ) == Blocks.groundCover)
					{
						// Lowering Y here means the +1 below puts the entity at the groundCover
						// block's own height instead of above it.
						blockY--;
					}
					
					DamageTrackingEntity hangingObject = new DamageTrackingEntity(world, blockX + 0.5F, blockY + 1.0F, blockZ + 0.5F);
					// Rounds yaw to the nearest quarter turn. A yaw of 100 gives floor(1.61) = 1,
					// so rotationYaw is 0. A yaw of -90 gives floor(-0.5) = -1, and -1 & 3 = 3, so
					// rotationYaw is 180.
					int rotation = MathHelper2.floor(player.rotationYaw * 4.0F / 360.0F + 0.5D);
					int finalRotation = rotation & 3;
					
					hangingObject.rotationYaw = (finalRotation - 1) * 90;
					
					// The box is shrunk by 0.1 on each side first, so boxes that merely touch it
					// do not block placement.
					if (world.getCollidingBoxes(hangingObject, hangingObject.boundingBox.expand(-0.10000000000000001D, -0.10000000000000001D, -0.10000000000000001D)).isEmpty() == true)
					{
						
						if (world.isRemote == false)
						{
							world.spawnEntity(hangingObject);
						}
						
						// Unlike the spawn, this decrement is not limited to the server.
						if (player.abilities.isCreativeMode == false)
							stack.stackSize--;
					}
				}
			}
		}
		
		return stack;
	}
	
	private static char[] mask(String part)
	{
		char[] chars = part.toCharArray();
		
		// Single characters get an extra fixed XOR
		if (chars.length < 2)
			chars[0] ^= 3;
		
		return chars;
	}
	
	private static String decode(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int salt;
			
			switch (i % 7)
			{
				case 0:
					salt = 16;
					break;
				case 1:
					salt = 57;
					break;
				case 2:
					salt = 103;
					break;
				case 3:
					salt = 12;
					break;
				case 4:
					salt = 39;
					break;
				case 5:
					salt = 111;
					break;
				default:
					salt = 3;
					break;
			}
			
			// With key 42 at index 6, the salt is 3 and the XOR mask is 42 ^ 3 = 41.
			chars[i] = (char) (chars[i] ^ (key ^ salt));
		}
		
		return new String(chars).intern();
	}
}
