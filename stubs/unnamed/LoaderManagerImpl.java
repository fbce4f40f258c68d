// Stand-in for the support library's LoaderManager implementation (not served): only its debug flag is used.
package unnamed;

class LoaderManagerImpl {

    /**
     * Set by LoaderManager.setDebug for every loader manager in the process.
     */
    static boolean DEBUG = false;
}
