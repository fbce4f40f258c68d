package unnamed;

/**
 * Draws one level's world: the candy grid, the candies in flight and the cannon with the loaded
 * candy. The aim line is drawn by CandyGameScreen.renderEnding. Drawing the grid each frame also
 * re-centres its candies and clears the marks its searches use (see HexGrid.drawAll).
 */
public class WorldRenderer extends BaseWorldRenderer<GameWorld, CandyAssets> {

    public WorldRenderer(GameWorld world, CandyAssets assets) {
        super(world, assets);
    }

    @Override
    protected void update(float delta) {
        world.grid.drawAll(batch, assets);
        for (int i = 0; i < world.birds.size(); i++) {
            world.birds.get(i).drawBird(batch, assets, 0);
        }
        world.cannon.draw(batch, world.grid.secondaryGoal);
        super.update(delta);
    }
}
