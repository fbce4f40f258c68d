/*
 * Forwards libGDX lifecycle calls to a listener supplied later. create blocks until setDelegate
 * has run, and the other callbacks do nothing while no delegate is set.
 */
package unnamed;

import com.badlogic.gdx.ApplicationListener;

public class DelegatingApplicationListener implements ApplicationListener {

	private ApplicationListener delegate;
	private boolean ready;
	
	public DelegatingApplicationListener(){}
	
	/**
	 * Being synchronized, this cannot interleave with create's check; notify wakes a create that
	 * is waiting on this monitor.
	 */
	public synchronized void setDelegate(ApplicationListener delegate){
		this.delegate = delegate;
		this.ready = true;
		notify();
	}
	
	@Override
	public synchronized void create() {
		if (delegate == null) {
			// wait releases the monitor so setDelegate can enter, and the loop re-checks ready
			// after every wakeup.
			while (!ready) {
				try {
					wait();
				} catch (InterruptedException e){}
			}
		}
		delegate.create();
	}

	@Override
	public void dispose() {
		if (delegate != null) delegate.dispose();
	}

	@Override
	public void pause() {
		if (delegate != null) delegate.pause();		
	}

	@Override
	public void render() {
		if (delegate != null) delegate.render();		
	}

	@Override
	public void resize(int width, int height) {
		if (delegate != null) delegate.resize(width, height);		
	}

	@Override
	public void resume() {
		if (delegate != null) delegate.resume();
	}

}
