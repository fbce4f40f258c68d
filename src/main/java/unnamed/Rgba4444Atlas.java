/*
 * Atlas that loads from a file like TextureAtlas, or converts each page texture of given atlas
 * data to RGBA4444.
 */
package unnamed;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.utils.Array;

public class Rgba4444Atlas extends TextureAtlas {

    public Rgba4444Atlas(FileHandle internalFile) {
        super(internalFile);
    }

    public Rgba4444Atlas(TextureAtlas.TextureAtlasData data) {
        Array<Page> pages = data.getPages();

        for (int i = 0; i < pages.size; i++) {
            Page p = pages.get(i);

            // Each page's pixmap is taken from its texture and copied into an RGBA4444 pixmap of
            // the same size. The source pixmap and the old texture are disposed before the new
            // texture replaces it.
            TextureData td = p.texture.getTextureData();
            Pixmap mp = td.consumePixmap();

            Pixmap mp1 = new Pixmap(mp.getWidth(), mp.getHeight(), Pixmap.Format.RGBA4444);
            mp1.drawPixmap(mp, 0, 0);
            mp.dispose();

            p.texture.dispose();
            p.texture = new Texture(mp1);
        }

    }

}
