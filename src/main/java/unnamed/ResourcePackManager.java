package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the resource packs of a directory and downloads new packs
 */
public class ResourcePackManager {

    /**
     * The FileFilter selecting the pack files
     */
    protected static final FileFilter packFileFilter;
    /**
     * The target directory that the resource packs are stored in
     */
    private final File directory;
    /**
     * A reference to the resource provider with the default resource pack
     */
    public final ResourceProvider defaultPack;
    /**
     * Directory for downloaded resource packs
     */
    private final File downloadDirectory;
    /**
     * A reference to the JSON context
     */
    public final GsonAdapterRegistry context;
    /**
     * The current pack used for downloading a resource pack
     */
    private ResourceProvider currentPack;
    /**
     * Whether a download is still ongoing in the background
     */
    private boolean downloading;

    private List packs;
    private List selectedPacks;

    private static final String lastLabel;

    private static final String[] decodedStrings;

    // decodes the string constants, then creates the file filter
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunk = '\u0002';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(45, decodeChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        packed = "";
        length = packed.length();
        chunk = '\u0014';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(123, decodeChars(packed.substring(pos, pos + chunk)));
            if ((pos += chunk) >= length) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        decodedStrings = decoded;
        lastLabel = decodedStrings[6];
        packFileFilter = new ArchiveFileFilter();
    }

    /**
     * Constructs a new instance of ResourcePackManager
     * @param   directory   the target directory to keep resource packs
     * @param   downloadDirectory   Directory to place downloaded resource packs in
     * @param   defaultPack A reference to the resource provider with the default resources
     * @param   context     A reference to the JSON context
     * @param   settings    A reference to the options 
     */
    public ResourcePackManager(File directory, File downloadDirectory, ResourceProvider defaultPack, GsonAdapterRegistry context, GameSettings settings) {
    			Entity[] providers = Translations.getProviders();
    	
        this.packs = Lists.newArrayList();
        this.selectedPacks = Lists.newArrayList();
        this.directory = directory;
        this.downloadDirectory = downloadDirectory;
        this.defaultPack = defaultPack;
        this.context = context;

        this.ensureDirectory();
        this.refreshPacks();

        // with providers present the first hasNext() check of each loop is skipped
        Iterator names = settings.resourcePacks.iterator();
        boolean skipCheck = providers != null;
        while(skipCheck || names.hasNext()) {
            skipCheck = false;
            String name = ((String) names.next());
            Iterator entries = this.packs.iterator();
            boolean skipEntryCheck = providers != null;
            while(skipEntryCheck || entries.hasNext()) {
                skipEntryCheck = false;
                ChunkSource temp = ((ChunkSource) entries.next());
                if(temp.getName().equals(name)) {
                    this.selectedPacks.add(temp);
                    if(providers == null)
						break;
                }
            }
        }
    }

    /**
     * Ensures the resource provider's directory exists
     */
    private void ensureDirectory() {
        if(!this.directory.isDirectory()) {
            this.directory.delete();
            this.directory.mkdirs();
        }
    }

    /**
     * Lists all files in the resource directory
     * @return  A list of all files located in the resource directory
     */
    private List listPackFiles() {
        return this.directory.isDirectory() ? Arrays.asList(this.directory.listFiles(packFileFilter)) : Collections.emptyList();
    }

    /**
     * Refreshes all resource packs in the managed directory by iterating over all files in the directory.
     * Packs that are no longer present are closed.
     */
    public void refreshPacks() {
        try {
            List list = Lists.newArrayList();
            			Entity[] providers = Translations.getProviders();

            // with providers present the first hasNext() check of each loop is skipped
            Iterator files = this.listPackFiles().iterator();
            boolean skipCheck = providers != null;
            while(skipCheck || files.hasNext()) {
                skipCheck = false;
                File file = (File) files.next();
                ChunkSource packEntry = new ChunkSource(this, file, null);
                if(!this.packs.contains(packEntry)) {
                    try {
                        packEntry.load();
                        list.add(packEntry);
                        continue;
                    } catch(Exception ex) {
                        list.remove(packEntry);
                        if(providers == null)
    						continue;
                    }
                }

                int oldPos = this.packs.indexOf(packEntry);
                try {
                	if(oldPos > -1 && oldPos < this.packs.size()) {
                		list.add(this.packs.get(oldPos));
                    }
                } catch(Exception e) {
                    throw wrapException(e);
                }
            }

            this.packs.removeAll(list);
            
            Iterator oldPacks = this.packs.iterator();
            skipCheck = providers != null;
            while(skipCheck || oldPacks.hasNext()) {
                skipCheck = false;
                ChunkSource entry = ((ChunkSource) oldPacks.next());
                entry.close();
            }
            
            this.packs = list;
        } catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Exception wrapException(Exception e) {
		return e;
	}

	/**
     * Retrieves all available packs from the managed folder
     * @return A list of all packs available
     */
    public List getPacks() {
        return ImmutableList.copyOf(this.packs);
    }

    /**
     * Retrieves the packs that have been selected
     * @return A list with all resource packs selected
     */
    public List getSelectedPacks() {
        return ImmutableList.copyOf(this.selectedPacks);
    }

    /**
     * Overrides all selected packs with the specified packs
     * @param selectedPacks The packs selected
     */
    public void setSelectedPacks(List selectedPacks) {
        this.selectedPacks.clear();
        this.selectedPacks.addAll(selectedPacks);
    }

    /**
     * Retrieves the root directory of all resource packs managed by this manager
     * @return The directory that holds all resource packs
     */
    public File getDirectory() {
        return this.directory;
    }

    /**
     * Downloads the package with the given URL and saves it within the root directory of downloaded packs
     * @param url The url of the file that should be downloaded
     */
    public void downloadPack(String url) {
        String fileName = url.substring(url.lastIndexOf("")+1);

        if(fileName.contains("")) {
            fileName = fileName.substring(0, fileName.indexOf(""));
        }

        if(fileName.endsWith(decodedStrings[4])) {
            File downloadTarget = new File(this.downloadDirectory, fileName.replaceAll(decodedStrings[0],""));
            this.clearCurrentPack();
            this.startDownload(url, downloadTarget);
        }
    }

    /**
     * Starts the background download process. This method creates the status screen shown during the download.
     * @param url       the url of the file that should be downloaded
     * @param target    the target file that should be used for download
     */
    private void startDownload(String url, File target) {
        HashMap requestHeaders = Maps.newHashMap();
        StatusScreen statusScreen = new StatusScreen();
        requestHeaders.put(decodedStrings[5], Minecraft.getMinecraft().getSession().getName());
        requestHeaders.put(decodedStrings[1], Minecraft.getMinecraft().getSession().getId());
        requestHeaders.put(decodedStrings[2], decodedStrings[3]);
        this.downloading = true;
        Minecraft.getMinecraft().displayScreen(statusScreen);
        HttpHelper2.downloadAsync(target, url, new FileDropListener(this), requestHeaders, 52428800, statusScreen, Minecraft.getMinecraft().getProxy());
    }

    /**
     * Retrieves the current pack
     * @return The current pack
     */
    public ResourceProvider getCurrentPack() {
        return this.currentPack;
    }

    /**
     * Clears the current pack
     */
    public void clearCurrentPack() {
        this.currentPack = null;
        this.downloading = false;
    }

    static boolean isDownloading(ResourcePackManager resourcePackManager) {
        return resourcePackManager.downloading;
    }

    static void setDownloading(ResourcePackManager resourcePackManager, boolean bl) {
        resourcePackManager.downloading = bl;
    }

    static void setCurrentPack(ResourcePackManager resourcePackManager, ResourceProvider resourceProvider) {
        resourcePackManager.currentPack = resourceProvider;
    }

    private static char[] decodeChars(String s) {char[] arr = s.toCharArray(); if (arr.length < 2) arr[0] = (char) (arr[0] ^ 0x46); return arr;}
    private static String decodeString(int key, char[] value) {
    for (int i = 0, len = value.length;i < len;i++) {
        switch (i % 7) {
            case 0: value[i] = (char) (value[i] ^ (key ^ 64)); break;
            case 1: value[i] = (char) (value[i] ^ (key ^ 89)); break;
            case 2: value[i] = (char) (value[i] ^ (key ^ 51)); break;
            case 3: value[i] = (char) (value[i] ^ (key ^ 114)); break;
            case 4: value[i] = (char) (value[i] ^ (key ^ 42)); break;
            case 5: value[i] = (char) (value[i] ^ (key ^ 30)); break;
            default: value[i] = (char) (value[i] ^ (key ^ 70));
        }
    }
    return new String(value).intern();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
