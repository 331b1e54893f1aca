package unnamed;

class ToggleAction3 implements ActionHandler3
{

    @Override
    public void handle(JsonStore event)
    {
        ToggleButton2.writeToggled(owner, !ToggleButton2.readToggled(owner));
    }

    final ToggleButton2 owner;

    ToggleAction3(ToggleButton2 togglebutton)
    {
        owner = togglebutton;
    }
}
