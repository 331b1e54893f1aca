package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ProfileSource extends BaseType {
    private final ComponentRegistry scoreboard;
    private final String name;
    private final Set aliases = new HashSet();
    private String displayName;
    private String prefix = "";
    private String suffix = "";
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;

    public ProfileSource(ComponentRegistry scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        this.scoreboard.onStateHandlerChanged(this);
    }

    public Collection getAliases() {
        return this.aliases;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        this.scoreboard.onStateHandlerChanged(this);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        this.scoreboard.onStateHandlerChanged(this);
    }

    @Override
    public boolean isEnabled() {
        return this.allowFriendlyFire;
    }

    public void setAllowFriendlyFire(boolean allowFriendlyFire) {
        this.allowFriendlyFire = allowFriendlyFire;
        this.scoreboard.onStateHandlerChanged(this);
    }

    @Override
    public boolean isEmpty() {
        return this.seeFriendlyInvisibles;
    }

    public void setSeeFriendlyInvisibles(boolean seeFriendlyInvisibles) {
        this.seeFriendlyInvisibles = seeFriendlyInvisibles;
        this.scoreboard.onStateHandlerChanged(this);
    }

    @Override
    public String translate(String text) {
        return this.prefix + text + this.suffix;
    }

    public static String formatName(BaseType team, String name) {
        return team == null ? name : team.translate(name);
    }
}
