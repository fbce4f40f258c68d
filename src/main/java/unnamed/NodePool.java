/*
 * Recycles ListNode objects through the libGDX Pool: obtainNode takes a node, new ones coming from
 * createNode, and fills its fields, while free and recycle return it and null its fields. At most
 * 256 free nodes are kept.
 */
package unnamed;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool of <code>ListNode</code> elements used by <code>NodeList</code>.
 */
class NodePool<T> extends Pool {

    /**
     * Override the newObject method to invoke our create node method,
     * so subclasses may vary the type of nodes created in a pool.
     */
    @Override
    protected Object newObject() {
        return createNode();
    }
    
    @Override
    public void free(Object fO) {
        // Routes the untyped Pool.free through recycle, so nodes freed either way get cleared.
        recycle((ListNode) fO);
    }
    
    /**
     * Maximum number of free nodes kept in the pool.
     */
    private static final int MAX_CAPACITY = 256;
    
    public NodePool(int initCapacity) {
        super(initCapacity, MAX_CAPACITY);
    }
    
    /**
     * Create a new, empty element node for this pool.
     *
     * @return a new, empty node element
     */
    protected ListNode<T> createNode() {
        return new ListNode<T>(null, null, null);
    }

    /**
     * Return the node into the pool of available elements and clear it.
     *
     * @param fN the node to recycle
     */
    public void recycle(ListNode<T> fN) {
        // This calls Pool's own free, not the override above, so there is no recursion; clearing
        // afterwards drops references to the value and neighbours.
        super.free(fN);

        // clear references in data fields
        fN.value = null;
        fN.prev = null;
        fN.next = null;
    }

    public ListNode<T> obtainNode(T value, ListNode<T> prev, ListNode<T> next) {
        ListNode<T> ret = (ListNode<T>) super.obtain();
        ret.value = value;
        ret.prev = prev;
        ret.next = next;
        return ret;
    }
}
