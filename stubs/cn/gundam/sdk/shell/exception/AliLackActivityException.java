// Stand-in for the channel's game SDK, which can't be had here: not the real SDK.
package cn.gundam.sdk.shell.exception;

/** Thrown when a call is made without an activity. */
public class AliLackActivityException extends Exception {
}
