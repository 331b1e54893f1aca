/*
 * Container showing the player's inventory that syncs a boolean setting to listeners as property 0
 * (current value) and property 1 (enabled as 1 or 0). Button 0 flips the flag,
 * detectAndSendChanges resends only values that differ from those last recorded, and setProperty
 * writes incoming values back to the setting.
 */
package unnamed;

public class ToggleContainer extends BaseContainer {
	private PlayerInventory playerInv;
	private BooleanSettingTag tile;
	private int lastValue;
	private int lastPowered;
	private static int state = 0;
	
	static {
		// State starts at 0, so getDefaultState returns 71 here and class loading sets state to
		// 36.
		if (getDefaultState() != 0) {
			ToggleContainer.setState(36);
			
		}
		
	}
	
	public ToggleContainer(PlayerInventory playerInventory, BooleanSettingTag tileEntity) {
		this.playerInv = playerInventory;
		this.tile = tileEntity;
		
		// Main-inventory slots use indices 9–35 in a 3x9 grid at 18-pixel spacing; row 1, column 2
		// gives index 20 at (44, 102).
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}
		
		// Hotbar indices 0–8 sit on one row at y 142.
		for (int column = 0; column < 9; ++column)
			this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
		
	}
	
	@Override
	public boolean onButtonClick(AbstractPlayer player, int id) {
		if (id == 0) {
			this.tile.setEnabled(!this.tile.isEnabled());
			return true;
			
		}
		return super.onButtonClick(player, id);
		
	}
	
	@Override
	public void addListener(ContainerCallback listener) {
		super.addListener(listener);
		listener.onSlotProgress(this, 0, this.tile.getCurrent());
		listener.onSlotProgress(this, 1, this.tile.isEnabled() ? 1 : 0);
		
	}
	
	@Override
	public void detectAndSendChanges() {
		super.detectAndSendChanges();
		
		for (int i = 0; i < this.listeners.size(); ++i) {
			ContainerCallback listener = (ContainerCallback) this.listeners.get(i);
			if (this.lastValue != this.tile.getCurrent())
				listener.onSlotProgress(this, 0, this.tile.getCurrent());
			if (this.lastPowered != (this.tile.isEnabled() ? 1 : 0))
				listener.onSlotProgress(this, 1, this.tile.isEnabled() ? 1 : 0);
		}
		
		// Recorded after the loop so every listener is compared against the same previous values.
		this.lastValue = this.tile.getCurrent();
		this.lastPowered = this.tile.isEnabled() ? 1 : 0;
		
	}
	
	@Override
	public void setProperty(int id, int value) {
		int state = getDefaultState();
		
		switch (id) {
		case 0:
			this.tile.setCurrent(value);
			// With state 36, getDefaultState gives 0, so id 0 falls through and also sets the
			// enabled flag from value == 1.
			if (state != 0)
				break;
			
			return;
		case 1:
			break;
		default:
			return;
		}
		
		this.tile.setEnabled(value == 1);
		
	}
	
	@Override
	public boolean canInteractWith(AbstractPlayer player) {
		return true;
		
	}
	
	public int getLastValue() {
		return this.lastValue;
		
	}
	
	public int getLastPowered() {
		return this.lastPowered;
		
	}
	
	public static void setState(int state2) {
		ToggleContainer.state = state2;
		
	}
	
	public static int getState() {
		return ToggleContainer.state;
		
	}
	
	public static int getDefaultState() {
		return ToggleContainer.getState() == 0 ? 71 : 0;
		
	}
	
}
