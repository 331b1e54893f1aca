package unnamed;

/** A click on one option of the feature list: selects it while fewer than three are selected, or clears it. */
class TextHandler implements PostProcessor {
    final TextButton button;
    final OptionSet options;
    final String option;

    TextHandler(TextButton button, OptionSet options, String option) {
        this.button = button;
        this.options = options;
        this.option = option;
    }

    @Override
    public void handle(Stateful stateful) {
        if (TextButton.isHighlighted(this.button)) {
            this.options.setOption(this.option, false);
            TextButton.setHighlighted(this.button, false);
        } else if (this.options.isOptionEnabled(this.option)) {
            this.options.setOption(this.option, true);
            TextButton.setHighlighted(this.button, true);
        }
    }
}
