/*
 * Polled once per frame by AbstractScreenController.goBack through its transition field. When the
 * target's group is loaded, the waiter hands it over, shows the screen and removes itself.
 */
package unnamed;

/** Waits until the target's assets are loaded, then shows it */
class TransitionWaiter implements Updatable {
    final AbstractScreenController owner;
    final TypedHandler target;
    final boolean addToStack;

    TransitionWaiter(AbstractScreenController owner, TypedHandler target, boolean addToStack) {
        this.owner = owner;
        this.target = target;
        this.addToStack = addToStack;
    }

    @Override
    public void update(float dt) {
        // Checks load status on each call; dt is not used.
        if (owner.assets.assetGroupManager.isLoaded(target.getDataClass())) {
            AssetGroup assets = owner.assets.assetGroupManager.get(target.getDataClass());
            target.process(assets);
            owner.showScreen((GameScreen) target, addToStack);
            // Clearing the owner's field stops goBack from polling this waiter again.
            owner.transition = null;
        }
    }
}
