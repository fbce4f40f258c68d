// Stand-in for the PlayHaven SDK (not served): content that is never received.
package com.playhaven.src.publishersdk.content;

public class PHContent {
}
