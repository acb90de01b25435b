package com.belrador.androidgames.tigerandgoat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrador.androidgames.tigerandgoat.util.Constants;
import com.belrador.r2f.admob.InterstitialGoogleAds;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game: 3 tigers against 15 goats on the 23 nodes of Board. Goats move first, placing one goat
 * a turn until all 15 are on the board and sliding one after that. A tiger slides to an adjacent
 * empty node or jumps over an adjacent goat to the empty node straight beyond it, capturing it.
 * Goats win when no tiger can move; tigers win at 6 captures, or when the goats cannot move.
 * In single player the computer (AIModule) plays the other side and answers at once.
 */
public class GamePlayScreen extends TrackedActivity implements View.OnTouchListener {

	public enum Occupant { none, Tiger, Goat, SelectedTiger, SelectedGoat }

	public enum Player { Tiger, Goat }

	/** What stands on each node; the index is the Board node id */
	public static List<Occupant> occupants = new ArrayList<Occupant>();
	/** true while a selected pawn is dragged */
	public static boolean moving = false;
	/** The node of the selected pawn, -1 when none is selected */
	public static int dragableNode = -1;
	/** Where the dragged pawn is, in the board view's pixels */
	public static Point dragPoint = new Point();

	private static float density = 1;

	private final static String DEBUG_TAG = "debug " + GamePlayScreen.class.getSimpleName();
	private static final int TOTAL_GOATS = 15;
	private static final int GOATS_CAPTURED_TO_WIN = 6;
	/** Touch radius around a node at the 480x800 base size */
	private static final int TOUCH_RADIUS = 28;
	private static final String GAME_STATE = "game_state";
	private static final String BOARD_STATE = "board state";

	private final Board board = new Board();
	private ArrayList<Point> scaledNodes;
	private float touchRadius;
	private GameBoardState state;
	/** The computer player, null with two players */
	private AIModule computer;
	private Player playerOneSide;
	private String playerOneName, playerTwoName;
	/** The side that won, null while the game goes on */
	private Player winner;
	private long turnStart;
	/** The node a touch went down on, -1 when none */
	private int touchDownNode = -1;
	private TigerAndGoatBoardView boardView;
	private TextView status;
	private InterstitialGoogleAds ads;

	/**
	 * Converts pixels at the base density to the device's pixels.
	 */
	public static double getDPFromPixels(double pixels) {
		return pixels * density;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_play);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;

		TigerAndGoatApp app = (TigerAndGoatApp) getApplication();
		app.setScalingFactor(getWindowManager().getDefaultDisplay(), metrics.widthPixels, metrics.heightPixels);
		float scaleX = app.getScaleX(), scaleY = app.getScaleY();
		scaledNodes = new ArrayList<Point>();
		for (Point node : board.nodes) {
			scaledNodes.add(new Point((int) (node.x * scaleX), (int) (node.y * scaleY)));
		}
		touchRadius = TOUCH_RADIUS * Math.min(scaleX, scaleY);

		status = (TextView) findViewById(R.id.game_status);
		boardView = new TigerAndGoatBoardView(this, scaleX, scaleY, app.getDeviceWidth(), app.getDeviceHeight(), scaledNodes);
		boardView.setOnTouchListener(this);
		((FrameLayout) findViewById(R.id.game_board)).addView(boardView,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TigerAndGoatBoardView.setOpponentMovePath(new int[]{-1, -1});

		ads = new InterstitialGoogleAds(this);
		ads.initAds();
		ads.requestLoadAd(5, 15);

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		if (!(getIntent().getBooleanExtra("resume game", false) && restoreGame())) {
			state = new GameBoardState();
			state.playerTurn = Player.Goat;
			occupants = new ArrayList<Occupant>();
			for (int i = 0; i < board.len; i++) {
				occupants.add(Occupant.none);
			}
			occupants.set(0, Occupant.Tiger);
			occupants.set(12, Occupant.Tiger);
			occupants.set(13, Occupant.Tiger);
			if (!app.isTwoPlayer()) {
				boolean playerOneIsGoat = pref.getString("player_1_role_choosen", "t").equals("g");
				state.computerAsGoat = !playerOneIsGoat;
				state.computerAsTiger = playerOneIsGoat;
			}
		}
		moving = false;
		dragableNode = -1;
		boolean twoPlayer = !state.computerAsGoat && !state.computerAsTiger;
		playerOneSide = state.computerAsTiger ? Player.Goat : Player.Tiger;
		if (!twoPlayer) {
			computer = new AIModule();
		}
		playerOneName = pref.getString("player_1_name", getString(R.string.guest_player));
		playerTwoName = twoPlayer ? pref.getString("player_2_name", getString(R.string.player_two))
				: getString(R.string.computer_player);
		Constants.mlog(DEBUG_TAG, "player one: " + playerOneName + " as " + playerOneSide + ", player two: " + playerTwoName);

		turnStart = SystemClock.uptimeMillis();
		// The computer plays the goats, which move first
		if (isComputersTurn()) {
			computerMove();
		}
		updateStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		chargeTurnTime();
		if (winner == null) {
			saveGame();
		}
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		turnStart = SystemClock.uptimeMillis();
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (winner != null || isComputersTurn()) {
			return true;
		}
		int node = nodeAt(event.getX(), event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchDownNode = node;
			if (node != -1 && occupants.get(node) == pawnOf(state.playerTurn)) {
				dragableNode = node;
				occupants.set(node, state.playerTurn == Player.Tiger ? Occupant.SelectedTiger : Occupant.SelectedGoat);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragableNode != -1) {
				moving = true;
				dragPoint.set((int) event.getX(), (int) event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragableNode != -1) {
				int from = dragableNode;
				occupants.set(from, pawnOf(state.playerTurn));
				dragableNode = -1;
				if (node != -1) {
					move(from, node);
				}
			} else if (node != -1 && node == touchDownNode) {
				place(node);
			}
			moving = false;
			break;
		}
		boardView.invalidate();
		return true;
	}

	/**
	 * The node within the touch radius of a point, or -1.
	 */
	private int nodeAt(float x, float y) {
		int nearest = -1;
		double nearestDistance = touchRadius;
		for (int i = 0; i < scaledNodes.size(); i++) {
			double distance = Math.hypot(scaledNodes.get(i).x - x, scaledNodes.get(i).y - y);
			if (distance <= nearestDistance) {
				nearest = i;
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	private static Occupant pawnOf(Player player) {
		return player == Player.Tiger ? Occupant.Tiger : Occupant.Goat;
	}

	private boolean isComputersTurn() {
		return state.playerTurn == Player.Goat ? state.computerAsGoat : state.computerAsTiger;
	}

	/**
	 * Places a goat on an empty node while goats remain to be placed. Returns false, changing
	 * nothing, when that is not a legal move.
	 */
	private boolean place(int node) {
		if (state.playerTurn != Player.Goat || state.allGoatsOnBoard || occupants.get(node) != Occupant.none) {
			return false;
		}
		occupants.set(node, Occupant.Goat);
		state.goatsOnBoard++;
		state.allGoatsOnBoard = state.goatsOnBoard == TOTAL_GOATS;
		endTurn();
		return true;
	}

	/**
	 * Moves the pawn of the side to move from one node to another: a slide to an adjacent empty
	 * node, or for a tiger a jump over an adjacent goat, which is captured. Returns false, changing
	 * nothing, when that is not a legal move.
	 */
	private boolean move(int from, int to) {
		Occupant pawn = pawnOf(state.playerTurn);
		if (occupants.get(from) != pawn || occupants.get(to) != Occupant.none
				|| (pawn == Occupant.Goat && !state.allGoatsOnBoard)) {
			return false;
		}
		int[] neighbours = board.neighbourhood.get(from);
		int[] secNeighbours = board.secNeighbourhood.get(from);
		int captured = -1;
		boolean legal = false;
		for (int k = 0; k < neighbours.length; k++) {
			if (neighbours[k] == to) {
				legal = true;
			} else if (pawn == Occupant.Tiger && secNeighbours[k] == to && occupants.get(neighbours[k]) == Occupant.Goat) {
				legal = true;
				captured = neighbours[k];
			}
		}
		if (!legal) {
			return false;
		}
		occupants.set(from, Occupant.none);
		occupants.set(to, pawn);
		if (captured != -1) {
			occupants.set(captured, Occupant.none);
			state.goatsCaptured++;
			Constants.mlog(DEBUG_TAG, "goat captured at " + captured);
		}
		endTurn();
		return true;
	}

	private void endTurn() {
		chargeTurnTime();
		state.playerTurn = state.playerTurn == Player.Tiger ? Player.Goat : Player.Tiger;
		if (state.goatsCaptured >= GOATS_CAPTURED_TO_WIN) {
			endGame(Player.Tiger);
		} else if (!canMove(state.playerTurn)) {
			endGame(state.playerTurn == Player.Tiger ? Player.Goat : Player.Tiger);
		} else if (isComputersTurn()) {
			computerMove();
		}
		updateStatus();
	}

	/**
	 * Whether the side has a legal move. Goats can always place one while some remain.
	 */
	private boolean canMove(Player player) {
		if (player == Player.Goat && !state.allGoatsOnBoard) {
			return true;
		}
		Occupant pawn = pawnOf(player);
		for (int n = 0; n < occupants.size(); n++) {
			if (occupants.get(n) != pawn) {
				continue;
			}
			int[] neighbours = board.neighbourhood.get(n);
			int[] secNeighbours = board.secNeighbourhood.get(n);
			for (int k = 0; k < neighbours.length; k++) {
				if (neighbours[k] == -1) {
					continue;
				}
				if (occupants.get(neighbours[k]) == Occupant.none) {
					return true;
				}
				if (pawn == Occupant.Tiger && secNeighbours[k] != -1 && occupants.get(neighbours[k]) == Occupant.Goat
						&& occupants.get(secNeighbours[k]) == Occupant.none) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Lets AIModule play the computer's side on a copy of the board, then makes the same move
	 * here, so that it goes through the same rules and counters as a human move.
	 */
	private void computerMove() {
		Player side = state.playerTurn;
		List<Occupant> after = side == Player.Tiger ? computer.moveTiger(new ArrayList<Occupant>(occupants))
				: computer.moveGoat(new ArrayList<Occupant>(occupants), state.allGoatsOnBoard);
		if (after == null) {
			Constants.elog(DEBUG_TAG, "the computer found no move for " + side);
			return;
		}
		Occupant pawn = pawnOf(side);
		int from = -1, to = -1;
		for (int i = 0; i < occupants.size(); i++) {
			if (occupants.get(i) == pawn && after.get(i) != pawn) {
				from = i;
			} else if (occupants.get(i) != pawn && after.get(i) == pawn) {
				to = i;
			}
		}
		Constants.mlog(DEBUG_TAG, "computer moves " + side + " from " + from + " to " + to);
		TigerAndGoatBoardView.setOpponentMovePath(from == -1 ? new int[]{-1, -1} : new int[]{from, to});
		boolean done = from == -1 ? to != -1 && place(to) : to != -1 && move(from, to);
		if (!done) {
			Constants.elog(DEBUG_TAG, "the computer's move is not legal: " + after);
		}
	}

	/**
	 * Adds the time since the turn started to the timer of the player whose turn it is.
	 */
	private void chargeTurnTime() {
		long now = SystemClock.uptimeMillis();
		if (winner == null) {
			if (state.playerTurn == playerOneSide) {
				state.playerOneTimer += now - turnStart;
			} else {
				state.playerTwoTimer += now - turnStart;
			}
		}
		turnStart = now;
	}

	private void endGame(Player side) {
		winner = side;
		String text = getString(R.string.game_winner, nameOf(winner), sideName(winner));
		Constants.mlog(DEBUG_TAG, text);
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		getSharedPreferences(GAME_STATE, MODE_PRIVATE).edit().clear().commit();
		ads.displayAd();
	}

	private String nameOf(Player player) {
		return player == playerOneSide ? playerOneName : playerTwoName;
	}

	private String sideName(Player player) {
		return getString(player == Player.Tiger ? R.string.tiger : R.string.goat);
	}

	private void updateStatus() {
		Player playerTwoSide = playerOneSide == Player.Tiger ? Player.Goat : Player.Tiger;
		String turn = winner != null ? getString(R.string.game_winner, nameOf(winner), sideName(winner))
				: getString(R.string.game_turn, nameOf(state.playerTurn), sideName(state.playerTurn));
		status.setText(getString(R.string.game_status, playerOneName, sideName(playerOneSide), time(state.playerOneTimer),
				playerTwoName, sideName(playerTwoSide), time(state.playerTwoTimer), turn,
				state.goatsOnBoard, TOTAL_GOATS, state.goatsCaptured));
		boardView.invalidate();
	}

	private static String time(long millis) {
		long seconds = millis / 1000;
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * Keeps the board under "board state" and each GameBoardState field under a key of its own.
	 */
	private void saveGame() {
		StringBuilder boardState = new StringBuilder();
		for (Occupant occupant : occupants) {
			if (boardState.length() > 0) {
				boardState.append(',');
			}
			boardState.append(occupant == Occupant.SelectedTiger ? Occupant.Tiger
					: occupant == Occupant.SelectedGoat ? Occupant.Goat : occupant);
		}
		getSharedPreferences(GAME_STATE, MODE_PRIVATE).edit()
				.putString(BOARD_STATE, boardState.toString())
				.putBoolean("allGoatsOnBoard", state.allGoatsOnBoard)
				.putBoolean("computerAsGoat", state.computerAsGoat)
				.putBoolean("computerAsTiger", state.computerAsTiger)
				.putInt("goatsCaptured", state.goatsCaptured)
				.putInt("goatsOnBoard", state.goatsOnBoard)
				.putString("playerTurn", state.playerTurn.name())
				.putLong("playerOneTimer", state.playerOneTimer)
				.putLong("playerTwoTimer", state.playerTwoTimer)
				.commit();
		Constants.mlog(DEBUG_TAG, "game saved: " + boardState);
	}

	/**
	 * Returns false, leaving the game unset, when no game is saved.
	 */
	private boolean restoreGame() {
		SharedPreferences saved = getSharedPreferences(GAME_STATE, MODE_PRIVATE);
		if (!saved.contains(BOARD_STATE)) {
			return false;
		}
		occupants = new ArrayList<Occupant>();
		for (String occupant : saved.getString(BOARD_STATE, "").split(",")) {
			occupants.add(Occupant.valueOf(occupant));
		}
		state = new GameBoardState();
		state.allGoatsOnBoard = saved.getBoolean("allGoatsOnBoard", false);
		state.computerAsGoat = saved.getBoolean("computerAsGoat", false);
		state.computerAsTiger = saved.getBoolean("computerAsTiger", false);
		state.goatsCaptured = saved.getInt("goatsCaptured", 0);
		state.goatsOnBoard = saved.getInt("goatsOnBoard", 0);
		state.playerTurn = Player.valueOf(saved.getString("playerTurn", Player.Goat.name()));
		state.playerOneTimer = saved.getLong("playerOneTimer", 0);
		state.playerTwoTimer = saved.getLong("playerTwoTimer", 0);
		Constants.mlog(DEBUG_TAG, "game restored: " + occupants);
		return true;
	}
}
