/*
 * Callback through which GpcAuthCallback asks for the auth request again.
 */
package com.braroto.sdk.play.gpc;

public interface GpcRetryListener {
    void retry();
}
