// Stand-in for the rewards SDK (not in the tree): posted to the game's receiver when the store page closes.
package com.beltetor.sdk.response;

import java.io.Serializable;

public class CloseResponse implements Serializable {
}
