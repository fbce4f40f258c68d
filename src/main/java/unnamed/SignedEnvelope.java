/*
 * JSON wrapper holding a payload string and its signature.
 */
package unnamed;

class SignedEnvelope {
    String payload;
    String signature;

    private SignedEnvelope() {}
}
