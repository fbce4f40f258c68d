/*
 * Slide-in panel that lets the player pick power-ups before a level. It shows a header with the
 * world name and star count, up to three filled stars, up to four power-up icons with inventory
 * counts, and a close button. The constructor chooses the icons. `render` lays them out in a
 * two-by-two grid relative to the panel's moving x and y. `show` and `hide` animate the panel in
 * from and out to x = -480. Tapping the button, or disposing the panel, notifies the parent and
 * makes the game screen update its starting state.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PowerUpSelectScreen extends BaseScene {

	private static final int MAX_SLOTS = 4;

	CandyAssets assets;

	UserStats inventory;

    /**
     * A `HashMap` does not keep insertion order, so the slot each icon gets in `render` follows
     * the map's iteration order, not the order icons were added.
     */
    public Map<String, StarCountIcon> powerups;

    BoundedSprite buyButton;

	private int powerupCount;
	private LevelData levelInfo;

    public PowerUpSelectScreen(BaseGame game, UserStats inventory, LevelData level,  int levelPowerUpCount) {
		super(game);
		// The panel starts off-screen to the left; `show` moves it in from here.
		x = -480;
		y = 0;
		this.powerupCount = levelPowerUpCount;
		assets = CandyAssets.getInstance();
		buyButton = new BoundedSprite(assets.resumeButtonRegion);
		this.inventory = inventory;
        powerups = new HashMap<String, StarCountIcon>();

        List<String> filteredPowerups = new ArrayList<String>();

        String[] powerupList = Boosters.getBoosterNames();
        // First pass: takes boosters with a priority of at least 0 for this level, in name-list
        // order, and sets aside the rest. The pass stops as soon as 4 are taken. For example, with
        // names A to F where only B and E qualify, it keeps B and E and sets aside A, C, D and F.
        for (int i = 0; i < powerupList.length && powerups.size() < MAX_SLOTS; i++) {
            String powerup = powerupList[i];
            if (Boosters.getPriority(powerup, level) >= 0) {
                powerups.put(powerup, new StarCountIcon(powerup, inventory.getStat(powerup)));
            } else {
                filteredPowerups.add(powerup);
            }
        }

        // Second pass fills the remaining slots from the set-aside boosters in order; in the
        // example above that adds A and C.
        for (int j = 0; j < filteredPowerups.size() && powerups.size() < MAX_SLOTS; j++) {
            String filteredPowerup =  filteredPowerups.get(j);
            // These icons are built with the extra `false` argument, unlike those from the first
            // pass.
            powerups.put(filteredPowerup, new StarCountIcon(filteredPowerup, inventory.getStat(filteredPowerup),false));
        }

        // Overwrites the count given to the constructor; `render` uses this saved star count for
        // the level.
        powerupCount = game.getPreferences().getLevelStars(level.levelNumber, level.starCount);
        levelInfo = level;
    }

	@Override
	public void draw(SpriteBatch spriteBatch, float delta) {

	}

	@Override
	public void update(float delta) {
		super.act(delta);
	}

	@Override
	public void render(ScaledSpriteBatch spriteBatch, float delta) {

		spriteBatch.draw(assets.buttonBgRegion, x, y);

		//Draw header
		assets.labelFont.drawWrapped(spriteBatch, assets.strings.getProperty("world.name." + levelInfo.levelNumber) + " - " + levelInfo.starCount,
                x + 0, y + 780, GameSettings.baseHeight, BitmapFont.HAlignment.CENTER);
		
		spriteBatch.draw(assets.loseBannerRegion, x + 97, y + 635, 296, 67);

		// One star per threshold: 0 draws none, 1 draws the first, 2 draws two, and 3 or more
		// draws all three.
		if (powerupCount > 0) {
			spriteBatch.draw(assets.starFilledRegion, x + 96, y + 632);
		}
		if (powerupCount > 1) {
			spriteBatch.draw(assets.starFilledRegion, x + 208, y + 632);
		}
		if (powerupCount > 2) {
			spriteBatch.draw(assets.starFilledRegion, x + 319, y + 632);
		}

		assets.titleFont.drawWrapped(spriteBatch, assets.strings.getProperty("powerups.choosepowerup"),
                x, y + 600, assets.buttonBgRegion.getRegionWidth() * GameConfig.TEXT_WIDTH_SCALE, BitmapFont.HAlignment.CENTER);

        int idx = 0;
        for (StarCountIcon button: powerups.values()) {
            // Positions are recomputed every frame from the panel's x and y, so icons follow the
            // slide animations. Slot offsets form a grid: 0 at (60, 370), 1 at (270, 370), 2 at
            // (60, 170), 3 at (270, 170).
            button.setPosition(x + getSlotPosition(idx).x, y + getSlotPosition(idx).y);
            spriteBatch.drawActor(button);
            idx++;
		}

		buyButton.setPosition(x + 425, y + 730);
		spriteBatch.drawGroup(buyButton);
	}

	private Vector2 getSlotPosition(int slot) {
		Vector2 pos = new Vector2();
		switch (slot) {
		case 0:
			pos.x = 60;
			pos.y = 230 + 140;
			break;
		case 1:
			pos.x = 270;
			pos.y = 230 + 140;
			break;
		case 2:
			pos.x = 60;
			pos.y = 230 - 60;
			break;
		case 3:
			pos.x = 270;
			pos.y = 230 - 60;
			break;
		}

		// Slots outside 0 to 3 get (0, 0). `MAX_SLOTS` keeps the index within range.
		return pos;
	}

	@Override
	public void touchDown2(float x, float y, int pointer, int button) {
		if (RectangleUtils.containsPointXY(buyButton.getBounds(), x, y)) {
			// This does not return early, so the same tap is still tested against the icons below.
			notifyParent();
		}

        for (StarCountIcon powerupButton : powerups.values()) {
            if (powerupButton != null && RectangleUtils.containsPointXY(powerupButton.getBounds(), x, y)) {
                // A selected icon opens the purchase popup; any other icon opens the info dialog.
                // Either becomes the owning screen's listener.
                if (powerupButton.isSelected()) {
                    screen.setListener(new PowerupPurchasePopup(game, inventory, powerupButton.getLabel(),
                            new PowerUpPurchaseListener(this, powerupButton)));
                } else {
                    screen.setListener(new PowerupInfoDialog(game, inventory, powerupButton.getLabel(), levelInfo,
                            new BackToGameListener(this)));
                }
            }
        }
	}

	@Override
	public void dispose() {
		notifyParent();
	}

	@Override
	protected void notifyParent() {
		super.notifyParent();
		((CandyGameScreen) screen).updateStartingState();
	}

	@Override
	public void show() {
        // Centers the scaled background horizontally. For instance, if `baseHeight` were 480 with
        // a 400-pixel region at scale 1, `newX` would be 40.
        float newX = (GameSettings.baseHeight - (assets.buttonBgRegion.getRegionWidth() * GameSettings.scale)) / 2.0f;
        float newY = (GameSettings.baseWidth - (assets.buttonBgRegion.getRegionHeight() * GameSettings.scale)) / 2.0f;

        moveToBounce(newX, newY, 0.5f);
	}

	@Override
	public void hide(OnActionCompleted listener) {
        // Returns to the same off-screen x the constructor starts from, keeping the centered y.
        // The listener fires when the move ends.
        float newX = -480;
        float newY = (GameSettings.baseWidth - (assets.buttonBgRegion.getRegionHeight() * GameSettings.scale)) / 2.0f;

		moveToBounce(newX, newY, 0.5f, listener);
	}

	@Override
	public Boolean isReady() {
		return false;
	}

	//returns true when at least one powerup icon is selected
    public boolean hasAffordablePowerup() {
        // An empty map gives false.
        boolean affordable = false;

        int selectedCount = 0;
        for (StarCountIcon btn : powerups.values()) {
            selectedCount= btn.isSelected() ? selectedCount + 1 : selectedCount;
        }

        if (selectedCount > 0)
            affordable = true;

        return affordable;
    }
}
