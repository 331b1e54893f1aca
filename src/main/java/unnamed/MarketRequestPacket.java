/*
 * Carries market requests from the client and market responses back, with the MarketAction id
 * deciding which fields follow. On the way out, write sends the session username and the action
 * id, then a profile name for INFO_PROFILE, a target name for BUY or GET, or two ints for SELL. On
 * the way in, read fills a ResourceEntry list for OPEN or UPDATE, or a NamedGroup holding
 * LabelledTimestamp items and two offsets for INFO_PROFILE. handle forwards the packet to the
 * TradeController singleton.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class MarketRequestPacket extends Packet2
  {
  private MarketAction action;
  private String profileName, targetName;
  private int amount, count;
  private List<ResourceEntry> entries;
  private NamedGroup profile;
  
  public MarketRequestPacket() { }
  
  /**
   * A name-only request is always a profile lookup, and write sends the name under INFO_PROFILE.
   */
  public MarketRequestPacket(final String name)
    {
    this.profileName = name;
    this.action = MarketAction.INFO_PROFILE;
    }
  
  /**
   * The name is sent only when the action is BUY or GET; any other action leaves it unsent.
   */
  public MarketRequestPacket(final String name, final MarketAction a)
    {
    this.targetName = name;
    this.action = a;
    }

  public MarketRequestPacket(final MarketAction a)
    {
    this.action = a;
    }
  
  /**
   * The two ints are written as amount then count, and only because this constructor fixes the
   * action to SELL.
   */
  public MarketRequestPacket(final int id, final int value)
    {
    this.amount = id;
    this.count = value;
    
    this.action = MarketAction.SELL;
    }
  
  /** {@inheritDoc} */
  @Override
  public void read(final PacketBuffer in) throws IOException
    {
    // The action decides the layout of the rest of the buffer; any action other than OPEN, UPDATE
    // or INFO_PROFILE reads nothing more and leaves entries and profile null.
    this.action = MarketAction.fromId(in.readInt());
    
    if (this.action == MarketAction.OPEN || this.action == MarketAction.UPDATE)
      {
      // A fresh list on each read keeps a reused instance from mixing in entries from earlier
      // packets.
      this.entries = Lists.newArrayList();
      
      final int entries = in.readInt(); // Read the number of entries that will follow
      
      for (int a = 0; a < entries; ++a)
        {
        final ItemStack stack = in.readItemStack();
        final int priority = in.readInt();
        final String name = in.readString(64);
        // valueOf rejects any name not in EntrySource with IllegalArgumentException, stopping the
        // read part-way through the buffer.
        final EntrySource media = EntrySource.valueOf(in.readString(64));
        final long expiry = in.readLong();
        final String url = in.readString(64);
        // The reads follow the sender's field order exactly; this trailing int is stored as the
        // entry's count.
        final int offset = in.readInt();
        
        // Create a containing item
        final ResourceEntry item = new ResourceEntry();
        item.setCategory(stack);
        item.setPriority(priority);
        item.setName(name);
        item.setSource(media);
        item.setExpiryMillis(expiry);
        item.setCount(offset);
        item.setUrl(url);
        
        this.entries.add(item);
        }
      }
    
    if (this.action == MarketAction.INFO_PROFILE)
      {
      final List posts = Lists.newArrayList();
      
      // The group's name comes before its entry count, and its two offsets come after all of its
      // entries.
      this.profile = new NamedGroup(in.readString(64));
      
      final int entries = in.readInt(); // Read the number of entries that will follow
      
      for (int a = 0; a < entries; ++a)
        {
        final ItemStack stack = in.readItemStack();
        final int priority = in.readInt();
        final String name = in.readString(64);
        final EntrySource media = EntrySource.valueOf(in.readString(64));
        final long expiry = in.readLong();
        final String url = in.readString(64);
        // INFO_PROFILE entries share their first six fields with OPEN entries but end with a long
        // instead of an int, and the string goes to setLabel rather than setUrl.
        final long removing = in.readLong();

        final LabelledTimestamp ltstamp = new LabelledTimestamp();
        ltstamp.setCategory(stack);
        ltstamp.setPriority(priority);
        ltstamp.setName(name);
        ltstamp.setSource(media);
        ltstamp.setExpiryMillis(expiry);
        ltstamp.setLabel(url);
        ltstamp.setTimestamp(removing);
        
        posts.add(ltstamp);
        }
      
      this.profile.setItems(posts);
      
      // Y is read before X, so the sender must write them in that order.
      this.profile.setOffsetY(in.readInt());
      this.profile.setOffsetX(in.readInt());
      }
    }
  
  /** {@inheritDoc} */
  @Override
  public void write(final PacketBuffer out) throws IOException
    {
    // Every outgoing request starts with the current session username ahead of the action id,
    // whatever the action.
    out.writeString(Minecraft.getInstance().session.getUsername());
    
    out.writeInt(this.action.getId()); // Write the action we wish to take
    
    if (this.action == MarketAction.INFO_PROFILE)
      { // Write the name of the profile we are viewing
      out.writeString(this.profileName);
      }
    
    // The else-if keeps SELL apart from BUY and GET; actions such as OPEN send only the username
    // and the id.
    if (this.action == MarketAction.BUY || this.action == MarketAction.GET)
      {
      out.writeString(this.targetName);
      } else if (this.action == MarketAction.SELL)
          {
          out.writeInt(this.amount);
          out.writeInt(this.count);
      }
    }
  
  /** {@inheritDoc} */
  @Override
  public void handle(Callback packetHandler)
    {
    TradeController.getInstance().handleAction(this);
    }
  
  public MarketAction getAction()
    {
    return this.action;
    }
    
  public String getProfileName()
    {
    return this.profileName;
    }
    
  public String getTargetName()
    {
    return this.targetName;
    }
    
  public int getAmount()
    {
    return this.amount;
    }
    
  public int getCount()
    {
    return this.count;
    }
  
  public List getEntries()
    {
    return this.entries;
    }
  
  public NamedGroup getProfile()
    {
    return this.profile;
    }
  
  }
