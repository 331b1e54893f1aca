package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Screen listing configurable entries as a grid of buttons.
 * Clicking an entry cycles its value, shift-clicking resets it, and a group
 * entry opens a nested screen. Hovering over an entry shows a tooltip with
 * its description and details.
 */
public class WorldSelectScreen extends WidgetScreen2 {
	public WidgetScreen	   parent;
    public String subtitle;
	public GameSettings settings;

	public int lastMouseX = 0;
	public int lastMouseY = 0;
	public long hoverStartTime = 0;
	public String worldFileName = null;
    public String tooltipText = null;
	public boolean needsRefresh = false;
	
	private static final String[] STRINGS;

	static {
		String[] strings = new String[18];
		int index = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\u0002';
		int offset = -1;

		loop: while (true) {
			int key = 77;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int decodeMode = -1;

			while (true) {
				String decoded = decodeString(key, decodeChars(chunk));
				switch (decodeMode) {
					case 0:
						strings[index++] = decoded;
						if ((offset += chunkLength) < length) {
							chunkLength = encoded.charAt(offset);
							break;
						}
						break loop;

					default:
						strings[index++] = decoded;
						if ((offset += chunkLength) < length) {
							chunkLength = encoded.charAt(offset);
							continue loop;
						}
						// Switch to the second encoded block
						encoded = "";
						length = "".length();
						chunkLength = '\r';
						offset = -1;
						break;
				}
				key = 55;
				offset++;
				chunk = encoded.substring(offset, offset + chunkLength);
				decodeMode = 0;
			}
		}

		STRINGS = strings;
		FOOTER = STRINGS[7];
		HEADER = STRINGS[4];

	}

    public WorldSelectScreen(WidgetScreen parent	, GameSettings settings) {
        subtitle = STRINGS[15];
		this.parent = parent;
		this.settings = settings;
	}

	public WorldSelectScreen(WidgetScreen parent, GameSettings settings, String worldFileName) {
		this(parent, settings);
		this.worldFileName = worldFileName;
		if(worldFileName != null) {
			// Heading shown in place of the subtitle
			this.tooltipText = I18n.translateOr(STRINGS[8] + worldFileName, worldFileName);
		}
	}

	@Override
	public void initGui() {
		this.subtitle = Translations.translate(STRINGS[5]);
		int buttonIndex = 100;
		int buttonY = 30;
		int buttonSpacing = 20;
		int maxX = this.width - 130;
		int defaultColumns = 2;
		int buttonWidth = 120;
        int buttonHeight = 20;
		int columns = defaultColumns;

		ChoiceSetting[] items = Config2.getGroupItems(this.worldFileName);

		if (items != null) {
			if (items.length > 18) {
				columns = items.length / 9 + 1;
			}
			
			for (int i = 0, length = items.length; i < length; i++) {
				ChoiceSetting entry = items[i];
				if(entry == null || !entry.isVisible()) {
					continue;
				}

				int xButton = i % columns;
				int yButton = i / columns;
                int colWidth = Math.min(this.width / columns, 200);
                int x = xButton * colWidth + 5 + (this.width - colWidth * columns) / 2;
                
				int y = buttonY + yButton * buttonSpacing;
				int w = colWidth - 10;
				String label = this.truncateLabel(entry, w);

				TargetedButton button = new TargetedButton(buttonIndex + i, x, y, w, buttonHeight, entry, label);

				button.enabled = entry.isEnabled();

				this.buttons.add(button);
			}
		}
        
		this.buttons.add(new ButtonWidget2(201, this.width / 2 - buttonWidth - 20, this.height / 6 + 168 + 11, buttonWidth, buttonHeight, Translations.translate(STRINGS[11])));
        this.buttons.add(new ButtonWidget2(200, this.width / 2 + 20, this.height / 6 + 168 + 11, buttonWidth, buttonHeight, Translations.translate(STRINGS[14])));
	}

	public String truncateLabel(ChoiceSetting item, int maxwidth) {
		String name = item.getDisplayName();

		if (item instanceof GroupNameRule) {
			GroupNameRule group = (GroupNameRule)item;
			name = name + STRINGS[12];
		} else {
			int size = this.fontRenderer.getStringWidth(STRINGS[0] + I18n.getSubtitle()) + 5;

			while (this.fontRenderer.getStringWidth(name) + size >= maxwidth && name.length() > 0) {
				name = name.substring(0, name.length() - 1);
			}
			name = name + STRINGS[0] + item.getSuffixFor(item.getCurrentValue()) + item.formatName(item.getCurrentValue());
		}

		return name;
	}

	@Override
	public void onFocusChanged(ButtonWidget2 button) {
		if(button.enabled) {
			if (button.id < 200 && button instanceof TargetedButton) {
				TargetedButton	tb	   = (TargetedButton)button;
				ChoiceSetting entry = tb.getTarget();
				
				if (entry instanceof GroupNameRule) {
					GroupNameRule group = (GroupNameRule)entry;
					String	  groupName = group.getName();
					WorldSelectScreen groupScreen = new WorldSelectScreen(this, this.settings, groupName);
					this.game.displayGuiScreen(groupScreen);
					return;
				} else if(isShiftKeyDown()) {
					entry.resetValue();
				} else {
					entry.nextValue();
				}

				this.refreshLabels();
				this.needsRefresh = true;
			}
			
			if (button.id == 201) {
				ChoiceSetting[] items = Config2.getRootGroup();
				
				for (int i = 0, length = items.length; i < length; i++) {
					ChoiceSetting item = items[i];
					item.resetValue();
					this.needsRefresh = true;
				}
				
				this.refreshLabels();
			}

			if (button.id == 200) {
				if(this.needsRefresh) {
					Config2.saveConfig();
					this.needsRefresh = false;
					Config2.applyConfig();
				}

				this.game.displayGuiScreen(this.parent);
			}
		}
	}
    
    @Override
	public void onWidgetClicked(ButtonWidget2 button) {
		if(button instanceof TargetedButton) {
			TargetedButton	tb	   = (TargetedButton)button;
			ChoiceSetting	   entry = tb.getTarget();

			if(this.isShiftKeyDown()) {
				entry.resetValue();
			} else {
				entry.previousValue();
			}
			
			this.refreshLabels();
			this.needsRefresh = true;
		}
	}

	@Override
	public void onClose() {
		super.onClose();
		if(this.needsRefresh) {
			Config2.saveConfig();
			this.needsRefresh = false;
			Config2.applyConfig();
		}
	}

	public void refreshLabels() {
		for(Iterator iterator = this.buttons.iterator(); iterator.hasNext();) {
			ButtonWidget2 button = (ButtonWidget2)iterator.next();

			if(button instanceof TargetedButton)
			{
				TargetedButton tb	  = (TargetedButton)button;
				ChoiceSetting	   entry = tb.getTarget();
				if(entry instanceof GroupsRule) {
					GroupsRule group = (GroupsRule)entry;
					group.updateDescriptor();
				}
				
				tb.label = this.truncateLabel(entry, tb.getWidth());
			}
		}
	}

	@Override
	public void drawScreen(int x, int y, float f) {
		this.render();
		
		if(this.tooltipText != null) {
			drawCenteredString(this.fontRenderer, this.tooltipText, this.width / 2, 15, 16777215);
		} else {
			drawCenteredString(this.fontRenderer, this.subtitle, this.width / 2, 15, 16777215);
		}
		
		super.drawScreen(x, y, f);
		if(Math.abs(x - this.lastMouseX) > 5 || Math.abs(y - this.lastMouseY) > 5) {
			this.lastMouseX = x;
			this.lastMouseY = y;
			this.hoverStartTime = System.currentTimeMillis();
			return;
		}

		this.drawTooltip(x, y, this.buttons);
	}
	
	public void drawTooltip(int x, int y, List buttons) {
		int duration = 700;
		if(System.currentTimeMillis() >= this.hoverStartTime + duration) {
			int width = 300;
			int height = 84;

			int originY = this.height / 6 - 7;
			// Place the tooltip below the pointer when it is in the upper area
			if (y <= originY + 98) {
				originY += 105;
			}
			
			int originX = this.width / 2 - 150;
			int lineHeight = 11;

			int tooltipX = originX;
			int tooltipY = originY;
			height += 10;
			int tooltipW = tooltipX + width;
			int tooltipH = tooltipY + height;

			ButtonWidget2 button = findWidgetAt(buttons, x, y);
			if (button instanceof TargetedButton) {
				TargetedButton tb   = (TargetedButton)button;
				ChoiceSetting	   item = tb.getTarget();

				String[] content = this.getTooltipLines(item, tooltipW - tooltipX);
				if (content == null) {
					return;
				}

				drawGradientRect(tooltipX, tooltipY, tooltipW, tooltipH, -536870912, -536870912);
				Iterator iterator = Arrays.asList(content).iterator();
				
				int index = 0;
				do {
					if(!iterator.hasNext()) {
						break;
					}

					String	line	= (String)iterator.next();
					
					int color = 14540253;
					if (line.endsWith(EMPTY)) {
						color = 16719904;
					}
				
					this.fontRenderer.drawString(line, tooltipX + 5, tooltipY + 5 + index * lineHeight, color);
					++index;
				} while (true);
			}
		}
	}

	public String[] getTooltipLines(ChoiceSetting item, int width) {
		if(item instanceof GroupsRule)
			return null;

		String headerLine = item.getDisplayName();
		String descriptor = ArrayUtils2.formatText(item.getDescription()).trim();
		String[] descriptorLines = this.splitLines(descriptor);
		
		String elementLine = null;
		if (!headerLine.equals(item.getName()) && this.settings.showAdvancedInfo) {
			elementLine = STRINGS[13] + I18n.translate(STRINGS[16]) + STRINGS[2] + item.getName();
		}
		
		String keyLine = null;
		if (item.getExtras() != null && this.settings.showAdvancedInfo) {
			keyLine = STRINGS[6] + I18n.translate(STRINGS[9]) + STRINGS[0] + ArrayUtils2.arrayToString(item.getExtras());
		}
		
		String labelLine = null;
		if(item.getDefaultValue() != null && this.settings.showAdvancedInfo) {
			String labelText = item.isEnabled() ? item.formatName(item.getDefaultValue()) : I18n.translate(STRINGS[3]);
			labelLine = STRINGS[6] + I18n.getLabel() + STRINGS[0] + labelText;
		}

		List list = new ArrayList();
		list.add(headerLine);
		list.addAll(Arrays.asList(descriptorLines));
		if (elementLine != null) {
			list.add(elementLine);
		}
		
		if (keyLine != null) {
			list.add(keyLine);
		}
		
		if(labelLine != null) {
			list.add(labelLine);
		}
		
		return this.wrapEntries(width, list);
	}
	
	public String[] splitLines(String input) {
		if(input.length() > 0) {
			String sanitized = StringUtils2.trimSuffix(input, STRINGS[10]);
			String[] lines = sanitized.split(STRINGS[1]);
			
			for(int i = 0; i < lines.length; i++) {
                lines[i] = STRINGS[17] + lines[i].trim();
				lines[i] = StringUtils2.trimSuffix(lines[i], EMPTY);
			}
			
			return lines;
		}
		return new String[0];
	}
    
    /**
	 * Wraps each line of text in a list so that it fits a horizontal space
	 */
	public String[] wrapEntries(int width, List lines) {
		GlyphTextRenderer font = this.fontRenderer;
		List entries = new ArrayList();
		
		for(int q = 0; q < lines.size(); q++) {
			String entry = (String) lines.get(q);
			if(entry != null && entry.length() > 0) {
				for(Iterator iterator = font.splitLines(entry, width).iterator(); iterator.hasNext(); entries.add((String) iterator.next()));
			}
		}

		return (String[]) entries.toArray(new String[entries.size()]);
	}

	private static String decodeString(int key, char[] arr) {
		int len = arr.length;
		char[] tmp = arr;

		int i = 0;
		while(len > i) {
			char l = tmp[i];
			int padding2 = 48;

			switch(i % 7) {

				case 3:
					padding2 = 29;
					break;

				case 5:
					padding2 = 67;
					break;

				case 6:
					padding2 = 48;
					break;

				case 0:
					padding2 = 50;
					break;

				case 1:
					padding2 = 81;
					break;

				case 2:
					padding2 = 21;
					break;

				case 4:
					padding2 = 14;
					break;

			}
			
			tmp[i] = (char)(l ^ (key ^ padding2));

			i++;
		}

		return (new String(arr)).intern();
	}

	private static char[] decodeChars(String encoded) {
		char[] arr = encoded.toCharArray();
		if (arr.length < 2) {
			arr[0] = (char)(arr[0] ^ 48);
		}
		return arr;
	}

	public static final String HEADER;
	public static final String FOOTER;

	public static final String EMPTY	= "";

}
