package unnamed;

import java.util.AbstractSequentialList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Doubly linked list whose nodes come from a shared pool. Iteration order follows the prev links
 * from the header; iterator() walks backwards through the one inner iterator, so an element can be
 * removed while walking.
 */
class NodeList<E> extends AbstractSequentialList<E> {

    private static final NodePool<Object> POOL = new NodePool<Object>(16);

    final ListNode header = new ListNode(null, null, null);
    int size;
    int modCount;
    final ListItr innerIterator;

    NodeList() {
        header.prev = header;
        header.next = header;
        innerIterator = new ListItr(this, 0);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ListItr(this, index);
    }

    @Override
    public Iterator<E> iterator() {
        return new ListIteratorAdapter(this);
    }

    /**
     * Inserts value so that iteration reaches it just before node.
     */
    void addBefore(Object value, ListNode node) {
        ListNode created = POOL.obtainNode(value, node, node.next);
        node.next.prev = created;
        node.next = created;
        size++;
        modCount++;
    }

    void unlink(ListNode node) {
        if (node == header) {
            throw new NoSuchElementException();
        }
        node.next.prev = node.prev;
        node.prev.next = node.next;
        size--;
        modCount++;
        POOL.recycle(node);
    }
}
