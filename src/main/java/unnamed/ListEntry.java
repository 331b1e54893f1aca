package unnamed;

/** One row of the server-sent ranking panel: a label and its value. */
class ListEntry {
    private final String label;
    private final double value;

    ListEntry(ItemListPanel2 panel, String label, double value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return this.label;
    }

    public double getValue() {
        return this.value;
    }
}
