/*
 * Holds an id, a name, a URL and a texture region, set once in the constructor with no setters.
 * The URL has no getter and appears only in toString.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageItem {

    private long id;

    private String name;

    private String url;

    private TextureRegion image;

    public ImageItem(long id, String name, String url, TextureRegion image) {
        super();
        this.id = id;
        this.name = name;
        this.url = url;
        this.image = image;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TextureRegion getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "Id: " + id + ", name: " + name + "," + "url: " + url;
    }
}
