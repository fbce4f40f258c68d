/*
 * Unpacks a zip file handle into the process's current working directory, one entry at a time.
 * Each entry name is resolved and checked to stay inside that directory before anything is
 * written. Any failure stops the whole run with a RuntimeException and leaves earlier entries on
 * disk.
 */
package unnamed;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
    private static final int BUFFER_SIZE = 2048;

    /**
     * Canonical paths remove ../ and links, so walking up the target's parents finds base only if
     * the target lies inside it. A name like "../x", or one that resolves to base itself, throws.
     */
    private static File resolveEntry(String name) throws IOException {
        File base = new File("").getAbsoluteFile().getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        for (File parent = target.getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (parent.equals(base)) {
                return target;
            }
        }
        throw new IOException("Zip entry outside of target directory: " + name);
    }

    public static void extract(FileHandle zipFile)  {
        ZipInputStream zipInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            zipInputStream = new ZipInputStream(new BufferedInputStream(zipFile.read()));

            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                System.out.println("Extracting: " + zipEntry);

                byte[] buffer = new byte[BUFFER_SIZE];
                File target = resolveEntry(zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent directories are created for file entries too, since a zip need not list
                // them first.
                target.getParentFile().mkdirs();
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream, BUFFER_SIZE);

                int count;
                // read returns -1 at the end of the current entry, not at the end of the whole
                // archive.
                while ((count = zipInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    bufferedOutputStream.write(buffer, 0, count);
                }

                bufferedOutputStream.flush();
                bufferedOutputStream.close();
            }

            zipInputStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally{
            if(zipInputStream != null){
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(bufferedOutputStream != null){
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
