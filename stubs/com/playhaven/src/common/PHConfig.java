// Stand-in for the PlayHaven SDK (not served): the keys the caller configures.
package com.playhaven.src.common;

public class PHConfig {

    public static String token;
    public static String secret;
}
