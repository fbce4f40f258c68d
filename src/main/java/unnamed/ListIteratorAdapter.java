/*
 * Adapts a NodeList's inner iterator into a plain Iterator that walks from the last element to the
 * first, with remove delegated. All adapters on one list drive that single inner iterator, so
 * creating a new adapter moves any existing one back to the end.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator walking a NodeList backwards through its inner iterator.
 * 
 */
class ListIteratorAdapter implements Iterator {

    /** The nodeList on which this iterator operates */
    final NodeList list;

    /** Create a wrappered iterator into the given nodeList */
    public ListIteratorAdapter(NodeList list) {
        this.list = list;

        // Set our inner iterator to start at the end of our list.
        list.innerIterator.moveTo(list.size());
    }

    @Override
    public boolean hasNext() {
        return list.innerIterator.hasPrevious();
    }

    @Override
    public Object next() {
        // use the methods of our inner iterator
        return list.innerIterator.previous();
    }

    @Override
    public void remove() {
        // use the methods of our inner iterator
        list.innerIterator.remove();
    }

}
