/*
 * A FRACTIONNED_TEXT setting that keeps one text string beside the name and weight given to
 * Setting.
 */
package unnamed;

public class FractionedTextElement extends Setting {

	private String text;
	
	public FractionedTextElement(String name, String text, double weight) {
		super(ElementType.FRACTIONNED_TEXT, name, weight, false);
		this.text = text;
	}

	public String getText() {
		return this.text;
	}
	
}
