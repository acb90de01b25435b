/*
 * Drives GamePlayScreen through Robolectric as a player would. Helpers seed the preferences or a
 * saved game, open the activity, and send touch events at the pixel positions of board nodes.
 * Tests then read the static occupants list and the status text. A game opened without computer
 * flags gives Ann the tigers and Bob the goats.
 */
package com.belrador.androidgames.tigerandgoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrador.androidgames.tigerandgoat.GamePlayScreen.Occupant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game, opened as the app opens it and played by touches on its board. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayScreenTest {
    private final TigerAndGoatApp app = (TigerAndGoatApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The same file that GamePlayScreen saves under, so tests can seed a saved game and check that
     * it was removed.
     */
    private final SharedPreferences savedGame = app.getSharedPreferences("game_state", Context.MODE_PRIVATE);
    private final Board board = new Board();
    private ActivityController<GamePlayScreen> controller;
    private GamePlayScreen screen;

    private void newGame(boolean twoPlayer, String role) {
        // The role preference counts only in single player; onCreate ignores it in a two-player
        // game.
        app.setIsTwoPlayer(twoPlayer);
        prefs.edit().putString("player_1_role_choosen", role).putString("player_1_name", "Ann")
                .putString("player_2_name", "Bob").commit();
        // Without the resume extra a new game starts, and a computer goat places its first goat
        // inside onCreate.
        open(new Intent(app, GamePlayScreen.class));
    }

    private void open(Intent intent) {
        // setup() runs create, start and resume, so the game is ready for touches.
        controller = Robolectric.buildActivity(GamePlayScreen.class, intent).setup();
        screen = controller.get();
    }

    /** Opens a saved two-player game with these pawns and counters. */
    private void resume(List<Integer> tigers, List<Integer> goats, String turn, boolean allGoatsOnBoard,
                        int goatsOnBoard, int goatsCaptured) {
        // Writes only some keys and clears none, so a key put earlier, such as computerAsGoat,
        // stays in the saved game; timers default to 0.
        List<String> occupants = new ArrayList<>();
        for (int i = 0; i < board.len; i++) {
            occupants.add(tigers.contains(i) ? "Tiger" : goats.contains(i) ? "Goat" : "none");
        }
        // Occupant names joined by commas, the form that restoreGame splits and parses with
        // Occupant.valueOf.
        savedGame.edit().putString("board state", String.join(",", occupants)).putString("playerTurn", turn)
                .putBoolean("allGoatsOnBoard", allGoatsOnBoard).putInt("goatsOnBoard", goatsOnBoard)
                .putInt("goatsCaptured", goatsCaptured).commit();
        prefs.edit().putString("player_1_name", "Ann").putString("player_2_name", "Bob").commit();
        open(new Intent(app, GamePlayScreen.class).putExtra("resume game", true));
    }

    private void touch(int action, int node) {
        View boardView = ((ViewGroup) screen.findViewById(R.id.game_board)).getChildAt(0);
        Point p = board.nodes.get(node);
        // Base coordinates times the app's scale factors give the pixels of the screen's scaled
        // nodes, so the touch lands on the node itself.
        boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x * app.getScaleX(), p.y * app.getScaleY(), 0));
    }

    private void tap(int node) {
        touch(MotionEvent.ACTION_DOWN, node);
        // Down and up on the same node with no pawn selected take the placement path in onTouch.
        touch(MotionEvent.ACTION_UP, node);
    }

    private void drag(int from, int to) {
        touch(MotionEvent.ACTION_DOWN, from);
        // Down selects the pawn, move marks it as dragged, and up on the target node calls move.
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    private String status() {
        return ((TextView) screen.findViewById(R.id.game_status)).getText().toString();
    }

    private String turnOf(String name, int side) {
        return app.getString(R.string.game_turn, name, app.getString(side));
    }

    private List<Integer> nodesOf(Occupant occupant) {
        List<Integer> nodes = new ArrayList<>();
        // Scans in index order, so the lists compare in ascending order.
        for (int i = 0; i < GamePlayScreen.occupants.size(); i++) {
            if (GamePlayScreen.occupants.get(i) == occupant) nodes.add(i);
        }
        return nodes;
    }

    @Test
    public void tigerAgainstTheComputerGoats() {
        newGame(false, "t");
        // The computer goat has already placed one goat before Ann's first turn.
        assertEquals(1, nodesOf(Occupant.Goat).size());
        assertTrue(status(), status().contains(turnOf("Ann", R.string.tiger)));
        int to = -1;
        // Takes the last empty neighbour of node 12; an entry of -1 marks a missing neighbour.
        for (int n : board.neighbourhood.get(12)) {
            if (n != -1 && GamePlayScreen.occupants.get(n) == Occupant.none) to = n;
        }
        drag(12, to);
        assertEquals(Occupant.Tiger, GamePlayScreen.occupants.get(to));
        assertEquals(Occupant.none, GamePlayScreen.occupants.get(12));
        // The computer answered Ann's move at once inside endTurn by placing a second goat.
        assertEquals(2, nodesOf(Occupant.Goat).size());
        assertTrue(status(), status().contains("Goats placed: 2 of 15"));
    }

    @Test
    public void goatAgainstTheComputerTigers() {
        newGame(false, "g");
        assertEquals(List.of(0, 12, 13), nodesOf(Occupant.Tiger));
        tap(1);
        assertEquals(List.of(1), nodesOf(Occupant.Goat));
        // The computer tiger replied at once: a tiger left its start node, and no goat was
        // captured.
        assertNotEquals(List.of(0, 12, 13), nodesOf(Occupant.Tiger));
        assertEquals(3, nodesOf(Occupant.Tiger).size());
        assertTrue(status(), status().contains(turnOf("Ann", R.string.goat)));
    }

    @Test
    public void twoPlayersTakeTurnsAndTheirTimesAreKept() {
        newGame(true, "t");
        assertTrue(status(), status().contains(turnOf("Bob", R.string.goat)));
        // Idling the looper advances the clock by 65 seconds, which are charged to Bob when his
        // tap ends the turn: 65000 ms is 65 s, shown as 1:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        tap(1);
        assertTrue(status(), status().contains(turnOf("Ann", R.string.tiger)));
        assertTrue(status(), status().contains("Bob (Goat) 1:05"));
        drag(12, 16);
        assertEquals(List.of(0, 13, 16), nodesOf(Occupant.Tiger));
        tap(2);
        assertEquals(List.of(1, 2), nodesOf(Occupant.Goat));
        assertTrue(status(), status().contains("Goats placed: 2 of 15"));
    }

    @Test
    public void illegalMovesChangeNothing() {
        newGame(true, "t");
        List<Occupant> before = new ArrayList<>(GamePlayScreen.occupants);
        tap(0);                 // a goat on a tiger
        drag(12, 16);           // a tiger on the goats' turn
        assertEquals(before, GamePlayScreen.occupants);
        // A legal placement, which hands the turn to the tigers.
        tap(11);
        before = new ArrayList<>(GamePlayScreen.occupants);
        drag(12, 11);           // onto a goat
        drag(12, 20);           // not adjacent
        drag(11, 5);            // the opponent's pawn
        tap(14);                // a placement on the tigers' turn
        assertEquals(before, GamePlayScreen.occupants);
        // A legal slide that returns the turn to the goats with 13 still to place.
        drag(12, 16);
        before = new ArrayList<>(GamePlayScreen.occupants);
        drag(11, 5);            // sliding while goats remain to be placed
        assertEquals(before, GamePlayScreen.occupants);
        assertTrue(status(), status().contains(turnOf("Bob", R.string.goat)));
    }

    @Test
    public void aTigerJumpCapturesAndTheSixthCaptureWins() {
        // Five captures are saved, so one jump reaches the six that win.
        resume(List.of(0, 1, 2), List.of(11), "Tiger", false, 10, 5);
        // The tiger jumps from 0 over the goat on 11 and lands on 15.
        drag(0, 15);
        assertEquals(List.of(1, 2, 15), nodesOf(Occupant.Tiger));
        assertEquals(List.of(), nodesOf(Occupant.Goat));
        assertTrue(status(), status().contains("captured: 6"));
        assertTrue(status(), status().contains(app.getString(R.string.game_winner, "Ann", "Tiger")));
        // Once there is a winner, onTouch ignores every touch.
        tap(5);                 // a placement after the end
        assertEquals(List.of(), nodesOf(Occupant.Goat));
    }

    @Test
    public void goatsWinWhenNoTigerCanMoveAndTheSavedGameIsRemoved() {
        // With the goats to move, a goat placed on 22 leaves no tiger a slide or a jump, so
        // endTurn gives the win to Bob's goats.
        resume(List.of(1, 2, 9), List.of(3, 4, 5, 7, 15, 18, 19, 20), "Goat", false, 8, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        tap(22);
        String won = app.getString(R.string.game_winner, "Bob", "Goat");
        assertEquals(won, ShadowToast.getTextOfLatestToast());
        assertTrue(status(), status().contains(won));
        // endGame clears the saved game, and onPause doesn't save again once a winner exists.
        assertFalse(savedGame.contains("board state"));
        // Expects exactly one entry under the InterstitialAd tag after the game ends.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void theComputerGoatsTakeTheOnlyMoveThatLeavesNoCapture() {
        // Each other goat move lets a tiger jump; 1 to 3 shuts all three tigers in.
        savedGame.edit().putBoolean("computerAsGoat", true).commit();
        // The seeded computerAsGoat survives resume, so the computer plays the goats and is named
        // as player two.
        resume(List.of(3, 12, 17), List.of(0, 1, 4, 5, 8, 9, 11, 13, 14, 15, 16, 18, 19, 21, 22), "Tiger", true, 15, 0);
        drag(3, 20);
        // The computer's reply came within Ann's turn, and it left the tigers without a move.
        assertEquals(Occupant.Goat, GamePlayScreen.occupants.get(3));
        assertTrue(status(), status().contains(app.getString(R.string.game_winner, app.getString(R.string.computer_player), "Goat")));
    }

    @Test
    public void tigersWinWhenTheGoatsCannotMove() {
        // The goat counter is full, so the goats can only slide; after 16 to 15 no goat on 5, 7 or
        // 9 has an empty neighbour.
        resume(List.of(11, 16, 19), List.of(5, 7, 9), "Tiger", true, 15, 0);
        drag(16, 15);
        assertTrue(status(), status().contains(app.getString(R.string.game_winner, "Ann", "Tiger")));
    }

    @Test
    public void pauseSavesTheGameAndResumeRestoresIt() {
        newGame(true, "t");
        tap(1);
        drag(12, 16);
        tap(2);
        List<Occupant> played = new ArrayList<>(GamePlayScreen.occupants);
        // Pausing runs onPause, which saves the game because nobody has won.
        controller.pause();
        assertEquals(2, savedGame.getInt("goatsOnBoard", 0));
        // A new activity with the resume extra replaces the static occupants list with the saved
        // board.
        open(new Intent(app, GamePlayScreen.class).putExtra("resume game", true));
        assertEquals(played, GamePlayScreen.occupants);
        assertTrue(status(), status().contains("Goats placed: 2 of 15"));
        assertTrue(status(), status().contains(turnOf("Ann", R.string.tiger)));
    }
}
