// Stand-in for the PlayHaven SDK (not served): the base of its requests; nothing is sent.
package com.playhaven.src.common;

public class PHAPIRequest {
}
