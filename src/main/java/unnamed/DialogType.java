package unnamed;

public enum DialogType {
    DIALOG_ACTION, DIALOG_BASIC, DIALOG_CHOICE;
}
