// Stand-in for the channel's game SDK, which can't be had here: not the real SDK.
package cn.gundam.sdk.shell.open;

/** The game's id and screen orientation, handed to initSdk as "gameParams". */
public class ParamInfo {
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    // The stand-in shows nothing that turns with the screen.
    public void setOrientation(UCOrientation orientation) {
    }
}
