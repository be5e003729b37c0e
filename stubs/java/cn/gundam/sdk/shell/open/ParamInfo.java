// Stand-in for the UC (Aligames) SDK's ParamInfo: the game id and orientation given to initSdk.
package cn.gundam.sdk.shell.open;

public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /** Read by the UCGameSdk stand-in: 0 means no game id. */
    public int getGameId() {
        return gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
