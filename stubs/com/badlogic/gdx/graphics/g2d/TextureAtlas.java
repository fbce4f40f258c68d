// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Named regions of the page images listed in a texture packer's .atlas text file. */
public class TextureAtlas {
    private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

    public TextureAtlas() {
    }

    public TextureAtlas(String internalPackFile) {
        this(Gdx.files.internal(internalPackFile));
    }

    public TextureAtlas(FileHandle packFile) {
        this(packFile, packFile.parent());
    }

    public TextureAtlas(FileHandle packFile, boolean flip) {
        this(packFile, packFile.parent(), flip);
    }

    public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
        this(packFile, imagesDir, false);
    }

    public TextureAtlas(FileHandle packFile, FileHandle imagesDir, boolean flip) {
        this(new TextureAtlasData(packFile, imagesDir, flip));
    }

    public TextureAtlas(TextureAtlasData data) {
        regions.addAll(data.regions);
    }

    /** The first region with this name, or null if there is none. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    /** All regions with this name ordered by index; empty if there is none. */
    public List<AtlasRegion> findRegions(String name) {
        ArrayList<AtlasRegion> found = new ArrayList<AtlasRegion>();
        for (AtlasRegion region : regions) {
            if (region.name.equals(name)) {
                found.add(region);
            }
        }
        found.sort(Comparator.comparingInt(region -> region.index));
        return found;
    }

    /** A region with the trim the packer removed: offset and size before trimming. */
    public static class AtlasRegion extends TextureRegion {
        public String name;
        public int index = -1;
        public float offsetX, offsetY;
        public int originalWidth, originalHeight;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }

    /** The parsed .atlas file. Page images are not opened; each page gets an undecoded texture. */
    public static class TextureAtlasData {
        private final Array<Page> pages = new Array<Page>();
        private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

        /** flip is for drawing with y down; nothing is drawn, so it changes nothing. */
        public TextureAtlasData(FileHandle packFile, FileHandle imagesDir, boolean flip) {
            try (BufferedReader reader = packFile.reader()) {
                Page page = null;
                String[] entry = null; // name, xy, size, orig, offset, index of the region being read
                String line;
                while (true) {
                    line = reader.readLine();
                    boolean indented = line != null && (line.startsWith(" ") || line.startsWith("\t"));
                    if (entry != null && !indented) {
                        regions.add(region(page, entry));
                        entry = null;
                    }
                    if (line == null) {
                        break;
                    }
                    if (line.trim().isEmpty()) {
                        page = null;
                    } else if (page == null) {
                        page = new Page();
                        page.texture = new Texture(imagesDir.child(line.trim()));
                        pages.add(page);
                    } else if (indented && entry != null) {
                        int colon = line.indexOf(':');
                        String key = line.substring(0, colon).trim();
                        String value = line.substring(colon + 1).trim();
                        int slot = List.of("xy", "size", "orig", "offset", "index").indexOf(key);
                        if (slot >= 0) {
                            entry[slot + 1] = value;
                        }
                    } else if (line.indexOf(':') < 0) {
                        entry = new String[] {line.trim(), "0, 0", "0, 0", null, "0, 0", "-1"};
                    }
                    // other lines are page settings (format, filter, repeat, size), not needed here
                }
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading pack file: " + packFile, e);
            }
        }

        private static AtlasRegion region(Page page, String[] entry) {
            int[] xy = pair(entry[1]), size = pair(entry[2]), offset = pair(entry[4]);
            int[] orig = entry[3] == null ? size : pair(entry[3]);
            AtlasRegion region = new AtlasRegion(page.texture, xy[0], xy[1], size[0], size[1]);
            region.name = entry[0];
            region.index = Integer.parseInt(entry[5]);
            region.originalWidth = orig[0];
            region.originalHeight = orig[1];
            region.offsetX = offset[0];
            region.offsetY = offset[1];
            return region;
        }

        private static int[] pair(String value) {
            String[] parts = value.split(",");
            return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        }

        public Array<Page> getPages() {
            return pages;
        }

        public static class Page {
            public Texture texture;
        }
    }
}
