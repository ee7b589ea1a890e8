// Stand-in for the channel's game SDK, which can't be had here: not the real SDK.
package cn.gundam.sdk.shell.even;

/**
 * Subclassed by the game. UCGameSdk delivers each event to its methods whose @Subscribe matches.
 */
public class SDKEventReceiver {
}
