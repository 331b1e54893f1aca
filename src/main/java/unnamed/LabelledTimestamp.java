package unnamed;

public class LabelledTimestamp
  extends ResourceEntry
{
private String label;
private long timestamp;
public String getLabel()
{
	return label;
}
public long getTimestamp()
{
	return timestamp;
}
public void setLabel(String label)
{
	this.label = label;
}
public void setTimestamp(long timestamp)
{
	this.timestamp = timestamp;
}
}
