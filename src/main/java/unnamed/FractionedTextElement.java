package unnamed;

public class FractionedTextElement extends GroupEntry {

	private String text;
	
	public FractionedTextElement(String name, String text, double weight) {
		super(EntryType.FRACTIONNED_TEXT, name, weight, false);
		this.text = text;
	}

	public String getText() {
		return this.text;
	}
	
}
