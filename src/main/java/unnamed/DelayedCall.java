/*
 * Runnable that calls the owner's dispatch with the owner's host target, a null argument and the
 * two ints stored at construction.
 */
package unnamed;

class DelayedCall implements Runnable {
    final CallDispatcher owner;
    final int firstArg;
    final int secondArg;

    DelayedCall(CallDispatcher owner, int arg1, int arg2) {
        this.owner = owner;
        firstArg = arg1;
        secondArg = arg2;
    }

    @Override
    public void run() {
        owner.dispatch(owner.host.target, null, firstArg, secondArg);
    }
}
