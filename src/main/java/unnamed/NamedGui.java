/*
 * An Item3 rendered as GUI that also carries a name string, which can be read and replaced after
 * construction.
 */
package unnamed;

public class NamedGui extends Item3{
    private String name;

    public NamedGui(String texture, NamedVector position, String name, int buttonid) {
        super(texture, position, buttonid, RenderType.GUI);
        this.name = name;
    }

    public String getName(){
        return name;
    }
    public void setName(String var){
        name = var;
    }
}
