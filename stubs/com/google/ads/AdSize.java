// Stand-in for the old AdMob SDK (not served): a banner size, used only as a parameter type.
package com.google.ads;

public class AdSize {
}
