/*
 * Serves resources from a directory on disk. openStream resolves a path under the folder and
 * returns a buffered stream, or null when the file is absent or anything throws. exists reports
 * only directories, and getName returns the folder's name; the constructor keeps the folder and
 * ignores its name argument.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FolderResourcePack2 implements ResourceSource2 {

    public File folder;

    public FolderResourcePack2(String name, File folder) {
        this.folder = folder;
    }

    @Override
    public void close() {
    }

    @Override
    public InputStream openStream(String path) {
        try {
            String relativePath = StringUtils2.replace(path, "/", "/");
            File file = new File(this.folder, relativePath);
            return (InputStream)(!file.exists()?null:new BufferedInputStream(new FileInputStream(file)));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean exists(String path) {
        // Drops the first character, so "/assets" resolves to "assets" under the folder. Regular
        // files return false.
        File file = new File(this.folder, path.substring(1));
        return !file.exists()?false:file.isDirectory();
    }

    @Override
    public String getName() {
        return this.folder.getName();
    }
}
