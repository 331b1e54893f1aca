package unnamed;

import java.util.Comparator;
import java.util.List;

public class ResultsScreen extends OverlayScreen
{
	
	private String label;
	private int count;
	private int limit;
	private int rank;
	private int current;
	private int total;
	private List teams;
	private List players;
	private Slider leftScroller;
	private Slider rightScroller;
	private static final String[] labels;
	
	public ResultsScreen(String label, int count, int limit, int rank, int current, int total, List teams, List players)
	{
		this.label = label;
		this.count = count;
		this.limit = limit;
		this.rank = rank;
		this.current = current;
		this.total = total;
		this.teams = teams;
		this.players = players;
		this.players.sort(this.rankComparator());
	}
	
	@Override
	public void handleMouseInput()
	{
		final int[] sharedBuffer = LabeledBox.getSharedBuffer();
		// The left part of the screen scrolls the player list, the rest scrolls the team grid
		if(org.lwjgl.input.Mouse.getEventX() * this.width / this.game.displayWidth <= width / 2.65)
		{
			this.leftScroller.handleMouseWheel();
			if(sharedBuffer == null)
			{
				this.rightScroller.handleMouseWheel();
			}
		}
		else
		{
			this.rightScroller.handleMouseWheel();
		}
		super.handleMouseInput();
	}
	
	@Override
	public void initGui()
	{
		this.leftScroller = new Slider(width / 2 - 203, height / 2 - 99, height / 2 + 107, 3.0f, 0, 0, 9);
		this.leftScroller.setVisible(true);
		this.rightScroller = new Slider(width / 2 + 203, height / 2 - 99, height / 2 + 107, 3.0f, 0, 0, 12, 3);
		this.rightScroller.setVisible(true);
		super.initGui();
	}
	
	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
	{
		drawBackground();
		this.leftScroller.render(this, mouseX, mouseY);
		this.rightScroller.render(this, mouseX, mouseY);
		drawRect(width / 2 - 203, height / 2 - 128, width / 2 + 206, height / 2 - 104, Integer.MIN_VALUE);
		drawRect(width / 2 - 125, height / 2 - 117, width / 2 - 125 + 250, height / 2 - 109, Integer.MIN_VALUE);
		final int[] sharedBuffer = LabeledBox.getSharedBuffer();
		drawRect(width / 2 - 125, height / 2 - 117, width / 2 - 125 + (int)(this.current / (double)this.total * 250.0), height / 2 - 109, ChatColor.GREEN.getColor().getRGB());
		drawScaledString(this.textRenderer, ResultsScreen.labels[9] + this.label + ResultsScreen.labels[22] + this.rank, width / 2 - 200, height / 2 - 125, -1, 0.75);
		final GlyphTextRenderer renderer = this.textRenderer;
		final StringBuilder countLine = new StringBuilder().append(ResultsScreen.labels[5]);
		String countSuffix;
		if(this.count > 1)
		{
			countSuffix = "";
		}
		else
		{
			countSuffix = "";
		}
		drawScaledString(renderer, countLine.append(countSuffix).append(ResultsScreen.labels[18]).append(this.count).toString(), width / 2 - 200, height / 2 - 118, -1, 0.65);
		final GlyphTextRenderer renderer2 = this.textRenderer;
		final StringBuilder limitLine = new StringBuilder().append(ResultsScreen.labels[14]);
		String limitSuffix;
		if(this.limit > 1)
		{
			limitSuffix = "";
		}
		else
		{
			limitSuffix = "";
		}
		drawScaledString(renderer2, limitLine.append(limitSuffix).append(ResultsScreen.labels[13]).append(this.limit).toString(), width / 2 - 200, height / 2 - 111, -1, 0.65);
		drawScaledString(this.textRenderer, ResultsScreen.labels[15] + this.rank, width / 2 - 125, height / 2 - 124, -1, 0.65);
		drawScaledString(this.textRenderer, ResultsScreen.labels[16] + (this.rank + 1), width / 2 - 129 + 250 - this.textRenderer.getStringWidth(ResultsScreen.labels[16] + (this.rank + 1)) / 2, height / 2 - 124, -1, 0.65);
		drawScaledString(this.textRenderer, ResultsScreen.labels[7] + this.current + "" + this.total, width / 2 + 130, height / 2 - 116, -1, 0.75);
		
		// Player list on the left; without the shared buffer the first bounds check is skipped
		int playerIndex = 0;
		boolean checkPlayerBounds;
		if(sharedBuffer == null)
		{
			Entity.setCounter(Entity.getCounter() + 1);
			checkPlayerBounds = false;
		}
		else
		{
			checkPlayerBounds = true;
		}
		while(!checkPlayerBounds || playerIndex < this.players.size())
		{
			checkPlayerBounds = true;
			final LabelledPosition labelledPosition = (LabelledPosition) this.players.get(playerIndex);
			if(playerIndex >= this.leftScroller.getSnappedPosition() && playerIndex < this.leftScroller.getSnappedPosition() + this.leftScroller.getValue())
			{
				drawRect(width / 2 - 197, height / 2 - 99 + (playerIndex - this.leftScroller.getSnappedPosition()) * 23, width / 2 - 75, height / 2 - 100 + (playerIndex - this.leftScroller.getSnappedPosition()) * 23 + 23, Integer.MIN_VALUE);
				drawRect(width / 2 - 198, height / 2 - 99 + (playerIndex - this.leftScroller.getSnappedPosition()) * 23, width / 2 - 197, height / 2 - 100 + (playerIndex - this.leftScroller.getSnappedPosition()) * 23 + 23, ChatColor.RED.getColor().getRGB());
				drawScaledString(this.textRenderer, ResultsScreen.labels[1] + labelledPosition.getX() + " " + ((labelledPosition.getX() == this.rank) ? ResultsScreen.labels[6] : ((labelledPosition.getX() <= this.rank) ? ResultsScreen.labels[19] : ResultsScreen.labels[4])), width / 2 - 195, height / 2 - 100 + (playerIndex - this.leftScroller.getSnappedPosition()) * 23 + 4, -1, 0.625);
				drawScaledString(this.textRenderer, ResultsScreen.labels[12] + ((labelledPosition.getX() > this.rank) ? ResultsScreen.labels[11] : "") + ResultsScreen.labels[10] + labelledPosition.getY(), width / 2 - 195, height / 2 - 100 + (playerIndex - this.leftScroller.getSnappedPosition()) * 23 + 11, -1, 0.55);
				drawScaledString(this.textRenderer, ResultsScreen.labels[8] + labelledPosition.getLabel(), width / 2 - 195, height / 2 - 100 + (playerIndex - this.leftScroller.getSnappedPosition()) * 23 + 17, -1, 0.5);
			}
			++playerIndex;
		}
		
		// Team grid on the right, three cards per row
		int teamIndex = 0;
		boolean checkTeamBounds = sharedBuffer != null;
		while(!checkTeamBounds || teamIndex < this.teams.size())
		{
			checkTeamBounds = true;
			final LabeledBox labeledBox = (LabeledBox) this.teams.get(teamIndex);
			final int column = teamIndex % 3;
			final int row = (teamIndex - this.rightScroller.getSnappedPosition()) / 3;
			if(teamIndex >= this.rightScroller.getSnappedPosition() && teamIndex < this.rightScroller.getSnappedPosition() + this.rightScroller.getValue())
			{
				drawRect(width / 2 - 70 + column * 91, height / 2 - 99 + row * 52, width / 2 - 70 + column * 91 + 89, height / 2 - 98 + row * 52, ChatColor.RED.getColor().getRGB());
				drawRect(width / 2 - 70 + column * 91, height / 2 - 98 + row * 52, width / 2 - 70 + column * 91 + 89, height / 2 - 98 + row * 52 + 50 - 1, Integer.MIN_VALUE);
				drawRect(width / 2 - 70 + column * 91 + 15, height / 2 - 52 + row * 52 - 10 + 5, width / 2 - 70 + 15 + column * 91 + 60, height / 2 - 48 + row * 52 - 8 - 1 + 5, Integer.MIN_VALUE);
				progressBar:
				{
					if(labeledBox.isVisible())
					{
						drawRect(width / 2 - 70 + column * 91 + 15, height / 2 - 52 + row * 52 - 10 + 5, width / 2 - 70 + 15 + column * 91 + 60, height / 2 - 48 - 1 + row * 52 - 8 + 5, ChatColor.GREEN.getColor().getRGB());
						if(sharedBuffer != null)
						{
							break progressBar;
						}
					}
					drawRect(width / 2 - 70 + column * 91 + 15, height / 2 - 52 + row * 52 - 10 + 5, width / 2 - 70 + 15 + column * 91 + (int)((double)labeledBox.getWidth() / labeledBox.getOriginX() * 60.0), height / 2 - 48 - 1 + row * 52 - 8 + 5, ChatColor.GREEN.getColor().getRGB());
				}
				final List wrap = TextWrapper.wrap(labeledBox.getLabel(), 130);
				int line = 0;
				boolean checkLineBounds = sharedBuffer != null;
				while(!checkLineBounds || line < wrap.size())
				{
					checkLineBounds = true;
					drawCenteredScaledString(this.textRenderer, ResultsScreen.labels[2] + wrap.get(line), width / 2 - 70 + column * 91 + 45, height / 2 - 99 + row * 52 + 5 + line * 6 + 1, -1, 0.65);
					++line;
				}
				drawCenteredScaledString(this.textRenderer, ResultsScreen.labels[24] + labeledBox.getOriginY() + "" + labeledBox.getHeight(), width / 2 - 70 + column * 91 + 45, height / 2 - 99 + row * 52 + 21, -1, 0.65);
				stats:
				{
					if(labeledBox.getOriginY() >= labeledBox.getHeight())
					{
						drawCenteredScaledString(this.textRenderer, ResultsScreen.labels[3], width / 2 - 70 + column * 91 + 45, height / 2 - 99 + row * 52 + 28, -1, 0.55);
						if(sharedBuffer != null)
						{
							break stats;
						}
					}
					drawCenteredScaledString(this.textRenderer, ResultsScreen.labels[20] + labeledBox.getWidth() + "" + labeledBox.getOriginX() + ResultsScreen.labels[23] + RenderUtil2.roundTo((float)labeledBox.getWidth() / labeledBox.getOriginX() * 100.0f, 2.0) + ResultsScreen.labels[17], width / 2 - 70 + column * 91 + 45, height / 2 - 99 + row * 52 + 28, -1, 0.55);
					drawCenteredScaledString(this.textRenderer, ResultsScreen.labels[0] + labeledBox.getDepth() + ResultsScreen.labels[21], width / 2 - 70 + column * 91 + 45, height / 2 - 99 + row * 52 + 37, -1, 0.4);
				}
			}
			++teamIndex;
		}
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	
	public void handleClick(int mouseX, int mouseY)
	{
		if(this.leftScroller != null)
		{
			this.leftScroller.mouseReleased(mouseX, mouseY);
		}
		if(this.rightScroller != null)
		{
			this.rightScroller.mouseReleased(mouseX, mouseY);
		}
	}
	
	public void handleDrag(int mouseX, int mouseY)
	{
		if(this.leftScroller != null)
		{
			this.leftScroller.mousePressed(mouseX, mouseY);
		}
		if(this.rightScroller != null)
		{
			this.rightScroller.mousePressed(mouseX, mouseY);
		}
	}
	
	@Override
	public void updateScreen()
	{
		this.leftScroller.updateLayout(width / 2 - 203, height / 2 - 99, height / 2 + 107, this.players.size(), 1);
		this.rightScroller.updateLayout(width / 2 + 203, height / 2 - 99, height / 2 + 107, this.teams.size(), 3);
		super.updateScreen();
	}
	
	// Orders entries by descending X
	public Comparator rankComparator()
	{
		return (Comparator<LabelledPosition>) ((first, second) -> (first.getX() < second.getX()) ? 1 : ((first.getX() == second.getX()) ? 0 : -1));
	}
	
	private static char[] toCharsForXor(final String source) {
        final char[] array = source.toCharArray();
        if (array.length < 2) {
            array[0] ^= (char)13;
        }
        return array;
    }

    // XORs every char with the key and a position-dependent constant
    private static String xorString(int key, final char[] array) {
        for (int index = 0; index < array.length; ++index) {
            array[index] ^= (char)(key ^ ((index % 7 == 0) ? 114 : ((index % 7 == 1) ? 76 : ((index % 7 == 2) ? 3 : ((index % 7 == 3) ? 82 : ((index % 7 == 4) ? 67 : ((index % 7 == 5) ? 101 : 13)))))));
        }
        return new String(array).intern();
    }

    // Decodes the label table from length-prefixed chunks of two encoded strings
    static {
        final String[] labels2 = new String[25];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0013';
        int offset = -1;
        decode:
        while (true) {
            int key = 48;
            String chunk = encoded.substring(++offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                final String decoded = xorString(key, toCharsForXor(chunk));
                switch (stage) {
                    case 0:
                        labels2[index++] = decoded;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        break decode;
                    default:
                        labels2[index++] = decoded;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue decode;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\u0004';
                        offset = -1;
                        break;
                }
                key = 116;
                chunk = encoded.substring(++offset, offset + chunkLength);
                stage = 0;
            }
        }
        labels = labels2;
    }
	
}
