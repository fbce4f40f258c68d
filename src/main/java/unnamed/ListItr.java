/*
 * Walks a circular doubly linked NodeList whose header is a sentinel: header.prev is the first
 * element, stepping forward follows prev and stepping back follows next. The iterator tracks the
 * node it will return next, its index and the list's modCount. Its own add and remove raise the
 * expected count, so they do not trip the concurrent-modification check.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Standard ListIterator implementation for the linked NodeList.
 */
class ListItr implements ListIterator{
	
	/**
	 * Equal to the header when there is nothing to remove or set; next and previous assign it,
	 * while moveTo, add and remove reset it.
	 */
	private ListNode lastReturned;
	private ListNode next;
	private int index;
	private int expectedModCount;
	
	final NodeList list;
	
	ListItr(final NodeList list, final int index){
		this.list = list;
		moveTo(index);
	}
	
	/**
	 * Walks from the nearer end; for example, with size 10, index 3 walks forward three steps from
	 * the first node, while index 7 walks back three steps from the header, which stands for the
	 * position past the last element.
	 */
	void moveTo(final int index) {
		lastReturned = list.header;
		expectedModCount = list.modCount;
		
		if(index < 0 || index > list.size)
			throw new IndexOutOfBoundsException("Index: "+index+", Size: "+list.size);
		
		// index is in the first half: walk forward from the start
		if (index < (list.size >> 1)) {
			next = list.header.prev;
			for (this.index = 0; this.index < index; this.index++)
				next = next.prev;
		} else {
			// otherwise walk back from the end
			next = list.header;
			for (this.index = list.size; this.index > index; this.index--)
				next = next.next;
		}
	}

	public boolean hasNext() {
		return index != list.size;
	}

	public Object next() {
		checkForComodification();
		if(index == list.size)
			throw new NoSuchElementException();
		
		lastReturned = next;
		next = next.prev;
		index++;
		return lastReturned.value;
	}

	public boolean hasPrevious() {
		return index != 0;
	}

	public Object previous() {
		if(index == 0)
			throw new NoSuchElementException();
		
		// Moving back goes one node toward the header via next; the modCount check here runs only
		// after the move.
		lastReturned = next = next.next;
		index--;
		checkForComodification();
		return lastReturned.value;
	}

	public int nextIndex() {
		return index;
	}

	public int previousIndex() {
		return index - 1;
	}

	public void remove() {
		checkForComodification();
		// The neighbour is saved before unlinking, because it may become the new cursor.
		ListNode prev = lastReturned.prev;
		try {
			list.unlink(lastReturned);
		} catch(NoSuchElementException e) {
			// A NoSuchElementException from unlink is reported as IllegalStateException, the
			// ListIterator error for a remove without a preceding next or previous.
			throw new IllegalStateException();
		}
		
		// After previous, the cursor is the removed node, so it moves to the neighbour and the
		// index stays; after next, the removed node sat behind the cursor, so the index drops by
		// one.
		if(next == lastReturned)
			next = prev;
		else
			index--;
		
		lastReturned = list.header;
		expectedModCount++;
	}

	public void set(Object value) {
		if(lastReturned == list.header)
			throw new IllegalStateException();
		checkForComodification();
		lastReturned.value = value;
	}

	public void add(Object value) {
		checkForComodification();
		lastReturned = list.header;
		// Inserts before the cursor node, so a following next still returns the same element, and
		// the index moves past the new one.
		list.addBefore(value, next);
		index++;
		expectedModCount++;
	}
	
	final void checkForComodification() {
		if (list.modCount != expectedModCount)
			throw new ConcurrentModificationException();
	}

}
