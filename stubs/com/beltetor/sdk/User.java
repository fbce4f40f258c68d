// Stand-in for the rewards SDK (not in the tree): a signed-in user; sign-in never succeeds, so none exists.
package com.beltetor.sdk;

public class User {
}
