/*
 * Holds one value with links to its neighbours; the fields are package-visible so NodePool can
 * reset and refill them directly without accessors.
 */
package unnamed;

/**
 * Element node for the NodeList class;
 * represents a single element in a doubly-linked list.
 */
class ListNode<E> {
    ListNode(E value, ListNode<E> previous, ListNode<E> next) {
        this.value = value;
        this.prev = previous;
        this.next = next;
    }

    /** The next node in this doubly-linked list */
    ListNode<E> next;

    /** The previous node in this doubly-linked list */
    ListNode<E> prev;

    /** The value in this node */
    E value;
}
