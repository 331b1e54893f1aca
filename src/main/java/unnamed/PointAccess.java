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

}
