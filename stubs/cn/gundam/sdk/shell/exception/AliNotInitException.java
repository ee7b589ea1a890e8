// Stand-in for the channel's game SDK, which can't be had here: not the real SDK.
package cn.gundam.sdk.shell.exception;

/** Thrown when a call is made before the SDK has been initialised. */
public class AliNotInitException extends Exception {
}
