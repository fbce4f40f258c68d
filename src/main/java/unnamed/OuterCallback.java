/*
 * Runnable that calls dispatch on its CallDispatcher with the host's handler, null, -1 and 0.
 */
package unnamed;

class OuterCallback implements Runnable 
  { final CallDispatcher owner; 
  OuterCallback(CallDispatcher owner) 
  { this.owner=owner; 
  } 
  public void run() 
  { owner.dispatch(owner.host.handler, null, -1, 0); 
  } 
 }
