/*
 * Abstract set of fragment operations whose subclasses supply every method. All but four return
 * FragmentTransaction, so calls can be chained; f and m return booleans, and h and i ints. The
 * overloads of a and b differ only by parameter types, so the argument types a caller passes pick
 * which one runs.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * API for performing a set of Fragment operations.
 */
public abstract class FragmentTransaction {
	public static final int C = 4096;
	public static final int D = 8192;
	public static final int E = -1;
	public static final int F = 0;
	public static final int G = 4097;
	public static final int H = 8194;
	public static final int I = 4099;

	public abstract FragmentTransaction a(int id);

	public abstract FragmentTransaction a(int first, int second);

	public abstract FragmentTransaction a(int first, int second, int third, int fourth);

	public abstract FragmentTransaction a(int id, Fragment fragment);

	public abstract FragmentTransaction a(int id, Fragment fragment, String tag);

	/**
	 * a and b both have single-argument Fragment and CharSequence overloads, and a also has a
	 * String one, so a bare null argument does not compile without a cast.
	 */
	public abstract FragmentTransaction a(Fragment fragment);

	public abstract FragmentTransaction a(Fragment fragment, String tag);

	public abstract FragmentTransaction a(CharSequence text);

	public abstract FragmentTransaction a(String name);

	public abstract FragmentTransaction b(int id);

	public abstract FragmentTransaction b(int id, Fragment fragment);

	public abstract FragmentTransaction b(int id, Fragment fragment, String tag);

	public abstract FragmentTransaction b(Fragment fragment);

	public abstract FragmentTransaction b(CharSequence text);

	public abstract FragmentTransaction c(int id);

	public abstract FragmentTransaction c(Fragment fragment);

	public abstract FragmentTransaction d(int id);

	public abstract FragmentTransaction d(Fragment fragment);

	public abstract FragmentTransaction e(Fragment fragment);

	public abstract boolean f();

	public abstract FragmentTransaction g();

	public abstract int h();

	public abstract int i();

	public abstract boolean m();
}
