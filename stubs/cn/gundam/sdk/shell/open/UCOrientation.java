// Stand-in for the channel's game SDK, which can't be had here: not the real SDK.
package cn.gundam.sdk.shell.open;

/** The screen orientation that the game commits to. */
public enum UCOrientation {
    LANDSCAPE
}
