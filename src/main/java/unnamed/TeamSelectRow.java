package unnamed;

public class TeamSelectRow implements IGuiListEntry
{
    private final KeyedEntry team;
    private final String nameLabel;
    private final ButtonWidget2 joinButton;
    private final ButtonWidget2 leaveButton;
    private static final String[] strings;
    private static final String cachedString;
    final GroupedListWidget screen;

    private TeamSelectRow(GroupedListWidget screen, KeyedEntry team)
    {
        this.screen = screen;
        this.team = team;
        this.nameLabel = Translations.translate(team.getKey(), new Object[0]);
        this.joinButton = new ButtonWidget2(0, 0, 0, 75, 18, Translations.translate(team.getKey(), new Object[0]));
        this.leaveButton = new ButtonWidget2(0, 0, 0, 50, 18, Translations.translate(strings[3], new Object[0]));
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, VertexBatch batch, int mouseX, int mouseY, boolean selected) {
          int render = GuiDrawUtils.getRenderMode();
          boolean isCurrent = GroupedListWidget.getParentScreen(this.screen).draggedBinding == this.team;
         GroupedListWidget.getGame(this.screen).fontRenderer.drawString(this.nameLabel, x + 90 - GroupedListWidget.getMaxLabelWidth(this.screen), y + slotHeight / 2 - GroupedListWidget.getGame(this.screen).fontRenderer.lineHeight / 2, 16777215);
         this.leaveButton.x = x + 190;
         this.leaveButton.y = y;
         this.leaveButton.enabled = this.team.getId() != this.team.getOriginalId();
         this.leaveButton.drawButton(GroupedListWidget.getGame(this.screen), mouseX, mouseY);
         this.joinButton.x = x + 105;
         this.joinButton.y = y;
         this.joinButton.label = GameSettings.getKeyName(this.team.getId());
         boolean conflict = false;
         if (this.team.getId() != 0) {
              KeyedEntry[] entries =  GroupedListWidget.getGame(this.screen).settings.keyBindings;
              int count = entries.length;
              int index = 0;
              // with a render mode set, the first entry is read before the bounds check and the scan does not stop at a match
              boolean checkBounds = render == 0;

              while (true) {
                   if (checkBounds) {
                        if (index >= count) {
                             break;
                        }
                        checkBounds = false;
                   } else {
                        KeyedEntry other = entries[index];
                        if (other != this.team && other.getId() == this.team.getId()) {
                             conflict = true;
                             if (render == 0) {
                                  break;
                             }
                        }

                        ++index;
                        checkBounds = true;
                   }
              }
         }

         if (isCurrent) {
              this.joinButton.label = EnumChatFormatting.WHITE + strings[1] + EnumChatFormatting.YELLOW + this.joinButton.label + EnumChatFormatting.WHITE + strings[2];
              if (render == 0) {
                   this.joinButton.drawButton(GroupedListWidget.getGame(this.screen), mouseX, mouseY);
                   return;
              }
         }

         if (conflict) {
              this.joinButton.label = EnumChatFormatting.RED + this.joinButton.label;
         }

         this.joinButton.drawButton(GroupedListWidget.getGame(this.screen), mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY)
    {
        if (this.joinButton.mousePressed(GroupedListWidget.getGame(this.screen), mouseX, mouseY))
        {
            GroupedListWidget.getParentScreen(this.screen).draggedBinding = this.team;
            return true;
        }
        else if (this.leaveButton.mousePressed(GroupedListWidget.getGame(this.screen), mouseX, mouseY))
        {
            GroupedListWidget.getGame(this.screen).settings.setKeyCode(this.team, this.team.getOriginalId());
            KeyedEntry.rebuildIndex();
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void mouseReleased(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY)
    {
        this.joinButton.mouseReleased(mouseX, mouseY);
        this.leaveButton.mouseReleased(mouseX, mouseY);
    }

    TeamSelectRow(GroupedListWidget screen, KeyedEntry team, Object unused)
    {
        this(screen, team);
    }

    static {
        String[] decoded = new String[4];
        int count = 0;
        String source = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int position = -1;

        outer:
        while (true) {
            int key = 100;
            ++position;
            String chunk = source.substring( position, position + chunkLength);
            int stage = -1;

            while (true) {
                String value = decodeString(key, decodeChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < length) {
                            chunkLength = source.charAt( position);
                            break;
                        }

                        strings = decoded;
                        cachedString = TeamSelectRow.strings[0];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < length) {
                            chunkLength = source.charAt( position);
                            continue outer;
                        }

                        source = "";
                        length = "".length();
                        chunkLength = '\u0002';
                        position = -1;
                        break;
                }

                key = 90;
                ++position;
                chunk = source.substring( position, position + chunkLength);
                stage = 0;
            }
        }
    }

    private static char[] decodeChars(String value) {
       char[] chars = value.toCharArray();
        if (chars.length < 2) {
           chars[0] ^= 21;
       }

       return chars;
    }

    private static String decodeString(int key, char[] chars) {
       int length = chars.length;
       char[] buffer = chars;
       int mask = key;
       int index = 0;

        while (length > index) {
           int maskValue = mask;
           char[] target = buffer;
          int position = index;
           target[position] ^= (char)(maskValue ^ (index % 7 != 0?(index % 7 != 1?(index % 7 != 2?(index % 7 != 3?(index % 7 != 4?(index % 7 != 5?21:72):109):29):15):63):10));
           buffer = chars;
           mask = key;
           ++index;
           length = buffer.length;
       }

       return new String(buffer).intern();
    }

}
