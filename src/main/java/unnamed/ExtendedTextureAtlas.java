/*
 * A TextureAtlas subclass whose constructors pass their arguments unchanged to the matching
 * TextureAtlas constructors. The override adds no behavior of its own.
 */
package unnamed;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

public class ExtendedTextureAtlas extends TextureAtlas {

	public ExtendedTextureAtlas() {
		super();
	}

	public ExtendedTextureAtlas(FileHandle packFile, boolean flip) {
		super(packFile, flip);
	}

	public ExtendedTextureAtlas(FileHandle packFile, FileHandle imagesDir, boolean flip) {
		super(packFile, imagesDir, flip);
	}

	public ExtendedTextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		super(packFile, imagesDir);
	}

	public ExtendedTextureAtlas(FileHandle internalFileHandle) {
		super(internalFileHandle);
	}

	public ExtendedTextureAtlas(String internalPackFile) {
		super(internalPackFile);
	}

	public ExtendedTextureAtlas(TextureAtlasData data) {
		super(data);
	}

	@Override
	public AtlasRegion findRegion(String name) {
		// Returns exactly what TextureAtlas.findRegion returns, so an unknown name still yields
		// null rather than an exception.
		return super.findRegion(name);
	}
}
