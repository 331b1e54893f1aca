/*
 * Implements a flat attachable block whose metadata bits 0-2 give a shape and bit 8 a powered
 * state. onStateChangedHook powers it when the world powers it directly, or when traceConnection,
 * run forward then backward, follows same-type powered blocks to one the world powers within eight
 * hops. traceConnection and isConnectedWire call each other with a growing depth. Any change
 * notifies the blocks below and, for shapes 2-5, above; the icon follows bit 8.
 */
package unnamed;

public class RedstoneWireBlock5 extends AttachableFlatBlock {
   protected PointAccess iconOn;
   private static final String secondSuffix;
   private static final String[] iconSuffixes;

   // Decodes the packed string table at class load.
   static {
      String[] decoded = new String[2];
      int index = 0;
      String packed = "";
      int length = "".length();
      // The first chunk is 8 chars long and each later length is the char after the previous
      // chunk. Chunks are decoded with key 127, and iconSuffixes[0] names the powered icon.
      char chunkLength = '\b';
      int offset = -1;

      while(true) {
         ++offset;
         String value = decryptString(127, unmaskChars(packed.substring(offset, offset + chunkLength)));
         decoded[index++] = value;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      iconSuffixes = decoded;
      secondSuffix = iconSuffixes[1];
   }

   protected RedstoneWireBlock5() {
      super(true);
   }

   @Override
   public PointAccess getIcon(int side, int metadata) {
      // Bit 8 clear shows the base icon and bit 8 set shows iconOn; side is ignored.
      return (metadata & 8) == 0?this.blockIcon:this.iconOn;
   }

   @Override
   public void registerIcons(IIconRegister register) {
      super.registerIcons(register);
      // iconOn is registered under the block's texture name with iconSuffixes[0] appended.
      this.iconOn = register.registerIcon(new StringBuilder(String.valueOf(this.getTextureName())).append(iconSuffixes[0]).toString());
   }

   protected boolean traceConnection(World2 world, int x, int y, int z, int metadata, boolean forward, int depth) {
      int flag = ControlFlags2.getDefaultSlot();
      // Depth 8 ends the search, bounding the mutual recursion with isConnectedWire to eight hops.
      if(depth >= 8) {
         return false;
      }

      int shape = metadata & 7;
      boolean checkBelow = true;
      // The shape picks which neighbor to test. Shapes 0 and 1 step along z and x; shapes 2 and 3
      // step along x and then check as shape 1, and shapes 4 and 5 step along z and check as shape
      // 0. A step that rises one block clears checkBelow, so only level moves also look one block
      // lower.
      resolved: {
         caseFive: {
            caseFour: {
               caseThree: {
                  caseTwo: {
                     switch(shape) {
                     case 0:
                        if(forward) {
                           ++z;
                           if(flag != 0) {
                              break resolved;
                           }
                        }

                        --z;
                        if(flag == 0) {
                           break;
                        }

                        break resolved;
                     case 1:
                        break;
                     case 2:
                        break caseTwo;
                     case 3:
                        break caseThree;
                     case 4:
                        break caseFour;
                     case 5:
                        break caseFive;
                     default:
                        break resolved;
                     }

                     if(forward) {
                        --x;
                        if(flag != 0) {
                           break resolved;
                        }
                     }

                     ++x;
                     if(flag != 0) {
                        break resolved;
                     }
                  }

                  if(forward) {
                     --x;
                     if(flag == 0) {
                        ++x;
                        ++y;
                        checkBelow = false;
                     }
                  } else {
                     ++x;
                     ++y;
                     checkBelow = false;
                  }

                  shape = 1;
                  if(flag != 0) {
                     break resolved;
                  }
               }

               if(forward) {
                  --x;
                  ++y;
                  checkBelow = false;
                  if(flag == 0) {
                     ++x;
                  }
               } else {
                  ++x;
               }

               shape = 1;
               if(flag != 0) {
                  break resolved;
               }
            }

            if(forward) {
               ++z;
               if(flag == 0) {
                  --z;
                  ++y;
                  checkBelow = false;
               }
            } else {
               --z;
               ++y;
               checkBelow = false;
            }

            shape = 0;
            if(flag != 0) {
               break resolved;
            }
         }

         if(forward) {
            ++z;
            ++y;
            checkBelow = false;
            if(flag == 0) {
               --z;
            }
         } else {
            --z;
         }

         shape = 0;
      }

      // The stepped-to position is tested first; when checkBelow holds, the block one lower is
      // tried too.
      return this.isConnectedWire(world, x, y, z, forward, depth, shape)?true:checkBelow && this.isConnectedWire(world, x, y - 1, z, forward, depth, shape);
   }

   protected boolean isConnectedWire(World2 world, int x, int y, int z, boolean forward, int depth, int shape) {
      if(world.getBlock(x, y, z) == this) {
         int metadata = world.getMetadata(x, y, z);
         int otherShape = metadata & 7;
         // Shape 1 groups with 1, 2 and 3, which step along x, and shape 0 with 0, 4 and 5, which
         // step along z; a neighbor from the other group breaks the chain. For example, metadata 9
         // (shape 1, on) is accepted when checking as shape 1.
         if(shape == 1 && (otherShape == 0 || otherShape == 4 || otherShape == 5)) {
            return false;
         } else if(shape == 0 && (otherShape == 1 || otherShape == 2 || otherShape == 3)) {
            return false;
         } else if((metadata & 8) != 0) {
            // An on neighbor ends the search with true if the world powers it directly. Otherwise
            // the trace continues from it in the same direction with depth + 1.
            return world.isBlockPowered(x, y, z)?true:this.traceConnection(world, x, y, z, metadata, forward, depth + 1);
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   protected void onStateChangedHook(World2 world, int x, int y, int z, int metadata, int shape, Block neighbor) {
      int state = ControlFlags2.getState();
      boolean blockPowered = world.isBlockPowered(x, y, z);
      int flag = state;
      // Short-circuiting checks direct power first; the backward trace runs only if the forward
      // one fails.
      boolean powered = blockPowered || this.traceConnection(world, x, y, z, metadata, true, 0) || this.traceConnection(world, x, y, z, metadata, false, 0);
      boolean changed = false;
      update: {
         // The write uses the shape argument with or without bit 8: with shape 2, turning on
         // writes 10 and turning off writes 2. Nothing is written when the state already matches.
         if(powered && (metadata & 8) == 0) {
            world.setMetadataNotify(x, y, z, shape | 8, 3);
            changed = true;
            if(flag == 0) {
               break update;
            }
         }

         if(!powered && (metadata & 8) != 0) {
            world.setMetadataNotify(x, y, z, shape, 3);
            changed = true;
         }
      }

      if(changed) {
         // Blocks below are notified on any change; shapes 2-5, whose traces can rise a level,
         // also notify above.
         world.notifyNeighbors(x, y - 1, z, this);
         if(shape == 2 || shape == 3 || shape == 4 || shape == 5) {
            world.notifyNeighbors(x, y + 1, z, this);
         }
      }

   }

   private static char[] unmaskChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 0x28;
      }

      return chars;
   }

   private static String decryptString(int key, char[] chars) {
      int length = chars.length;

      // Positional XOR with key ^ mask over a seven-step cycle; the result is interned.
      for(int pos = 0; pos < length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 7;
            break;
         case 1:
            mask = 16;
            break;
         case 2:
            mask = 71;
            break;
         case 3:
            mask = 125;
            break;
         case 4:
            mask = 82;
            break;
         case 5:
            mask = 83;
            break;
         default:
            mask = 40;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      return new String(chars).intern();
   }
}
