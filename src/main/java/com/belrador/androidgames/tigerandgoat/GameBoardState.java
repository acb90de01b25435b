/*
 * Holds one game's mutable state in public fields: goat counts, which side the computer plays,
 * whose turn it is and two per-player timers.
 */
package com.belrador.androidgames.tigerandgoat;

public class GameBoardState {
	
	public boolean allGoatsOnBoard = false;
	
	public boolean computerAsGoat = false;
	
	public boolean computerAsTiger = false;
	
	public int goatsCaptured = 0;
	public int goatsOnBoard = 0;
	// shows whose turn it is
	public GamePlayScreen.Player playerTurn;
	
	public long playerOneTimer;
	public long playerTwoTimer;
	

}
