// Stand-in for libGDX 0.9.x (not served): written from the game's calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * A font described by an AngelCode BMFont text file (.fnt). Only its metrics are read, to measure
 * text; drawing does nothing and returns the size the text would take.
 */
public class BitmapFont {
    public enum HAlignment {
        LEFT, CENTER, RIGHT
    }

    public static class TextBounds {
        public float width;
        public float height;
    }

    private final HashMap<Integer, Integer> advances = new HashMap<Integer, Integer>();
    private final TextureRegion region;
    private final Color color = new Color(1, 1, 1, 1);
    private float lineHeight, capHeight, scaleX = 1, scaleY = 1;

    /** flip is for drawing with y down; nothing is drawn, so it changes nothing. */
    public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        region = new TextureRegion(new Texture(imageFile), 0, 0, 0, 0);
        try (BufferedReader reader = fontFile.reader()) {
            for (String line; (line = reader.readLine()) != null; ) {
                HashMap<String, String> values = new HashMap<String, String>();
                for (String pair : line.trim().split("\\s+")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        values.put(pair.substring(0, equals), pair.substring(equals + 1));
                    }
                }
                if (line.startsWith("common ")) {
                    lineHeight = Integer.parseInt(values.get("lineHeight"));
                } else if (line.startsWith("char ")) {
                    int id = Integer.parseInt(values.get("id"));
                    advances.put(id, Integer.parseInt(values.get("xadvance")));
                    if (id == 'M') {
                        capHeight = Integer.parseInt(values.get("height"));
                    }
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error loading font file: " + fontFile, e);
        }
    }

    private float advance(char c) {
        Integer advance = advances.get((int) c);
        return advance != null ? advance : 0;
    }

    private float width(CharSequence text, int start, int end) {
        float width = 0;
        for (int i = start; i < end; i++) {
            width += advance(text.charAt(i));
        }
        return width * scaleX;
    }

    public TextBounds getBounds(CharSequence text) {
        TextBounds bounds = new TextBounds();
        bounds.width = width(text, 0, text.length());
        bounds.height = capHeight * scaleY;
        return bounds;
    }

    /** Breaks lines at new lines and, where a line would be wider than wrapWidth, at spaces. */
    public TextBounds getWrappedBounds(CharSequence text, float wrapWidth) {
        TextBounds bounds = new TextBounds();
        int lines = 0;
        for (String paragraph : text.toString().split("\n", -1)) {
            int start = 0;
            while (true) {
                int end = paragraph.length();
                while (width(paragraph, start, end) > wrapWidth && paragraph.lastIndexOf(' ', end - 1) > start) {
                    end = paragraph.lastIndexOf(' ', end - 1);
                }
                bounds.width = Math.max(bounds.width, width(paragraph, start, end));
                lines++;
                if (end == paragraph.length()) {
                    break;
                }
                start = end + 1;
            }
        }
        bounds.height = (capHeight + (lines - 1) * lineHeight) * scaleY;
        return bounds;
    }

    public TextBounds draw(SpriteBatch batch, CharSequence text, float x, float y) {
        return getBounds(text);
    }

    public TextBounds drawWrapped(SpriteBatch batch, CharSequence text, float x, float y, float wrapWidth) {
        return getWrappedBounds(text, wrapWidth);
    }

    public TextBounds drawWrapped(SpriteBatch batch, CharSequence text, float x, float y, float wrapWidth,
            HAlignment alignment) {
        return getWrappedBounds(text, wrapWidth);
    }

    public float getSpaceWidth() {
        return advance(' ') * scaleX;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** The font's own colour, changed by the setColor calls. */
    public Color getColor() {
        return color;
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public TextureRegion getRegion() {
        return region;
    }
}
