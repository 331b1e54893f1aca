package unnamed;

public interface PointAccess {

	String getLabel();

	int getColumnCount();
	
	int getRowCount();
	
	float getMinU();
	
	float getMaxU();
	
	float getMinV(double value);
	
	float getMinX();
	
	float getMaxX();
	
	float getMaxV(double value);

	/** The U at an offset (in sixteenths) across the sprite. */
	default float getInterpolatedU(double offset) {
		return this.getMinV(offset);
	}

	/** The V at an offset (in sixteenths) down the sprite. */
	default float getInterpolatedV(double offset) {
		return this.getMaxV(offset);
	}

}
