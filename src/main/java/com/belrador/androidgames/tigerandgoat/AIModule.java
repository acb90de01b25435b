/*
 * Picks moves automatically for a tiger-and-goat board game. It works on a list of Occupant values
 * indexed by node and on the neighbour arrays of a Board. moveTiger makes a capture by jumping
 * whenever a tiger has a goat next to it and an empty node beyond; otherwise it slides a random
 * tiger to an empty neighbour. moveGoat either places a goat, preferring blocking nodes and corner
 * nodes, or slides one, trying each candidate against a simulated moveTiger on a board copy.
 * moveTiger reports its outcome through the goatCaptured and pouncedTigerNode fields, which
 * simulation callers read right after each call, and the goat helpers read the occupants snapshot
 * that moveGoat stores first.
 */
package com.belrador.androidgames.tigerandgoat;

import com.belrador.androidgames.tigerandgoat.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AIModule {



    private final String DEBUG_TAG = AIModule.class.getSimpleName();
    /**
     * Set by moveGoat on every call; getNewOccupantsList writes a goat only while this is placing.
     */
    GoatPlayMode goatPlayMode;
    /**
     * Becomes true after the first successful placement; nothing in this class sets it back to
     * false.
     */
    private boolean isGoatPlaced = false;
    /**
     * Outcome of the most recent moveTiger call, simulated ones included: true only when that call
     * made a capture.
     */
    private boolean goatCaptured;
    /**
     * Copy of the board taken at the start of moveGoat; the placing and sliding helpers read this
     * field rather than a parameter, so they depend on moveGoat having set it, and it is null
     * before the first call.
     */
    private List<GamePlayScreen.Occupant> occupants;
    /**
     * Node a tiger landed on in the latest capturing moveTiger; a non-capturing call leaves the
     * old value, so read it only when goatCaptured is true.
     */
    private int pouncedTigerNode;
    /**
     * Neighbour source for moveTiger and the sliding search; entries are per-node int arrays where
     * -1 means no node in that slot.
     */
    private Board board;

    public AIModule () {
        board = new Board();
    }

    /**
     * Works in place: newOccupants is the same list as the argument, so the caller's list changes,
     * and callers that only simulate pass a copy. Captures are tried first, for each tiger in
     * ascending node order and each of four slots, and the first jump found is applied and
     * returned.
     */
    public List<GamePlayScreen.Occupant> moveTiger(List<GamePlayScreen.Occupant> occupants) {
        List<GamePlayScreen.Occupant> newOccupants = occupants;
        int[] posofTigers = getPositionOfTigers(newOccupants);
        for (int i = 0; i < posofTigers.length; i++) {

            // Slot k of neighbourhood and slot k of secNeighbourhood are paired as one jump line;
            // a -1 in either slot rules out a jump that way.
            for (int k = 0; k < 4; k++ ) {
                int primaryNbNode = board.neighbourhood.get(posofTigers[i])[k];
                int secNbNode = board.secNeighbourhood.get(posofTigers[i])[k];
                if (primaryNbNode == -1 || secNbNode == -1) {
                    continue;
                }
                else {
                    // occupants and newOccupants are one list, so reads here see earlier writes;
                    // after any write the method returns at once.
                    GamePlayScreen.Occupant primaryNbhoodNodeOccupant = occupants.get(primaryNbNode);
                    GamePlayScreen.Occupant secondaryNbhoodNodeOccupant = occupants.get(secNbNode);
                    // Example: a tiger at t whose slot-k neighbour g holds a goat and whose slot-k
                    // second neighbour s is empty ends with t and g empty, s holding the tiger,
                    // and pouncedTigerNode set to s.
                    if (primaryNbhoodNodeOccupant == GamePlayScreen.Occupant.Goat && secondaryNbhoodNodeOccupant == GamePlayScreen.Occupant.none) {
                        Constants.mlog(DEBUG_TAG, "A goat is captured");
                        if (primaryNbNode != -1)
                            newOccupants.set(primaryNbNode, GamePlayScreen.Occupant.none);
                        if (secNbNode != -1)
                            newOccupants.set(secNbNode, GamePlayScreen.Occupant.Tiger);

                        // Returning right after this capture means at most one capture per call.
                        newOccupants.set(posofTigers[i], GamePlayScreen.Occupant.none);
                        setGoatCaptured(true);
                        pouncedTigerNode = secNbNode;
                        return newOccupants;
                    }
                }
            }
        }
        // No capture possible: move a random tiger, trying the others if it is blocked
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, an index into posofTigers, so three tiger entries are
        // assumed.
        int tigerToChoose = random.nextInt(3);
        Constants.mlog(DEBUG_TAG, "Random tiger index: " + tigerToChoose);
        List<Integer> unOccupiedNeighbors = getUnOccupiedPrimaryNeighboursList(occupants, board, posofTigers, tigerToChoose);
        int unOccupiedNodes = unOccupiedNeighbors.size();
        // A blocked tiger passes the turn to the next index cyclically (0 to 1, 1 to 2, 2 to 0),
        // up to two times, so each tiger is tried once; starting at 2 the order is 2, 0, 1.
        if (unOccupiedNodes == 0) {
            if (tigerToChoose == 0) tigerToChoose = 1;
            else if (tigerToChoose == 1) tigerToChoose = 2;
            else tigerToChoose = 0;
            unOccupiedNeighbors = getUnOccupiedPrimaryNeighboursList(occupants, board, posofTigers, tigerToChoose);
            unOccupiedNodes = unOccupiedNeighbors.size();
            if (unOccupiedNodes == 0) {
                if (tigerToChoose == 0) tigerToChoose = 1;
                else if (tigerToChoose == 1) tigerToChoose = 2;
                else tigerToChoose = 0;
                unOccupiedNeighbors = getUnOccupiedPrimaryNeighboursList(occupants, board, posofTigers, tigerToChoose);
                unOccupiedNodes = unOccupiedNeighbors.size();
                if (unOccupiedNodes == 0) {
                    Constants.mlog(DEBUG_TAG, "Gameover tigers lost");
                    setGoatCaptured(false);
                    // All three tigers are blocked: null is returned with goatCaptured false, so
                    // simulation callers count this outcome as no capture.
                    return null;
                }
            }
        }
        Constants.mlog(DEBUG_TAG, "No. of Un occupied nodes: " + unOccupiedNodes);
        // A random empty neighbour of the chosen tiger becomes its new node; the tiger is written
        // there before its old node is cleared.
        int newNode = unOccupiedNeighbors.get(random.nextInt(unOccupiedNodes));
            newOccupants.set(newNode, GamePlayScreen.Occupant.Tiger);
            newOccupants.set(posofTigers[tigerToChoose], GamePlayScreen.Occupant.none);

        setGoatCaptured(false);
        return newOccupants;
    }

    /**
     * Empty neighbours of the tiger at posofTigers[tigerToChoose], in slot order; only four slots
     * are read and -1 slots are skipped.
     */
    private List<Integer> getUnOccupiedPrimaryNeighboursList(List<GamePlayScreen.Occupant> occupants, Board board, int [] posofTigers, int tigerToChoose) {
        List<Integer> unOccupiedNeighbors= new ArrayList<>();
        for (int i = 0; i < 4; i++) {
                int primaryNbNode = board.neighbourhood.get(posofTigers[tigerToChoose])[i];
                if (primaryNbNode != -1 &&
                        occupants.get(primaryNbNode) == GamePlayScreen.Occupant.none) {
                    unOccupiedNeighbors.add(primaryNbNode);
                }
            }
        return unOccupiedNeighbors;
    }


    /**
     * Node indices holding tigers, in ascending order. The array is sized for three, so a fourth
     * tiger throws ArrayIndexOutOfBoundsException, and with fewer tigers the unused entries stay
     * 0.
     */
    private int[] getPositionOfTigers(List<GamePlayScreen.Occupant> occupants) {
        int[] posofTigers = new int[3];
        int j = 0;
        for (int i = 0; i < occupants.size(); i++) {
            if (occupants.get(i) == GamePlayScreen.Occupant.Tiger) {
                posofTigers[j] = i;
                j++;
                Constants.mlog("Occupied", "Occupied by tiger at: " + i);
            }
        }
        return posofTigers;
    }

    private void setGoatCaptured (boolean captured) {
        this.goatCaptured = captured;
    }
    public boolean getGoatCaptured() {
        return this.goatCaptured;
    }

    /**
     * Stores a copy of the board in the occupants field first, since the placing and sliding
     * helpers read that field. In placing mode the goat is written into the argument list itself
     * and that same list is returned. In sliding mode a new list is returned, or null when its
     * goat count differs from the input.
     */
    public List<GamePlayScreen.Occupant> moveGoat(List<GamePlayScreen.Occupant> occupants, boolean allGoatsOnBoard) {
        this.occupants = new ArrayList(occupants);
        List<GamePlayScreen.Occupant> newBoard;
        if (!allGoatsOnBoard) {
            goatPlayMode = GoatPlayMode.placing;
            int newPosition = getNewPlacingPosition();
            // The argument is passed as both source and target, so the chosen node is checked on
            // it and then set on the caller's list.
            newBoard = getNewOccupantsList(occupants, occupants, newPosition);
        } else {
            goatPlayMode = GoatPlayMode.sliding;
            newBoard = getNewSlidingPosition();

            // Goats are counted on both boards to confirm the slide moved a goat rather than
            // adding or dropping one; only the goat counts decide the null result.
            int numOfgoatsOld = 0, numOfTigersOld = 0;
            int numOfgoatsNew = 0, numOfTigersNew = 0;
            for (GamePlayScreen.Occupant occupant : newBoard) {
                if (occupant == GamePlayScreen.Occupant.Goat) {
                    numOfgoatsNew++;
                } else if (occupant == GamePlayScreen.Occupant.Tiger) {
                    numOfTigersNew++;
                }
            }
            for (GamePlayScreen.Occupant occupant : occupants) {
                if (occupant == GamePlayScreen.Occupant.Goat) numOfgoatsOld++;
                else if (occupant == GamePlayScreen.Occupant.Tiger) numOfTigersOld++;
            }
            if (numOfgoatsNew != numOfgoatsOld) {
                Constants.elog(DEBUG_TAG, "Error number of goats, tigers not matching: old board: " + occupants + " new board: " + newBoard);
                newBoard = null;
            }
        }
        return newBoard;
    }

    /**
     * Throws IllegalArgumentException when the position is -1 or not empty; in sliding mode it
     * returns newOccupants untouched.
     */
    private List<GamePlayScreen.Occupant> getNewOccupantsList(List<GamePlayScreen.Occupant> occupants, List<GamePlayScreen.Occupant> newOccupants, int newPosition) {

            if (newPosition == -1) {
                throw new IllegalArgumentException("Error is getting new position");
            }
            if (goatPlayMode == GoatPlayMode.placing) {
                if (occupants.get(newPosition) != GamePlayScreen.Occupant.none) {
                    Constants.mlog(DEBUG_TAG, "node alread occupied");
                    throw new IllegalArgumentException("node already occupied");
                }
                newOccupants.set(newPosition, GamePlayScreen.Occupant.Goat);
                setGoatPlaced(true);
            }
        return newOccupants;
    }

    /**
     * Builds every legal slide as {from, to}: a goat on a neighbour of an empty node. Each slide
     * is applied to a copy and answered by a simulated moveTiger. Slides after which no capture
     * happens are safe, and one of them is picked at random. If none is safe, a slide ending on a
     * tiger's landing node is chosen to block that jump; failing that, any slide is picked at
     * random.
     */
    private List<GamePlayScreen.Occupant> getNewSlidingPosition() {
        int [] optimumMove = new int[2];
        List<int[]> optimalMoves = new ArrayList<>();


        List<int[]> possibleMoves = new ArrayList<>();
        // Scanning outward from empty nodes finds each goat that can reach one; a goat next to two
        // empty nodes yields two moves.
        List<Integer> emptyNodes = getUnoccupiedNodes(occupants);

        for (Integer emptyNode : emptyNodes) {
            int [] neighbors = board.neighbourhood.get(emptyNode);
            for (int i = 0; i < neighbors.length; i++) {
                if (neighbors[i] != -1 && occupants.get(neighbors[i]) == GamePlayScreen.Occupant.Goat) {
                    Constants.mlog(DEBUG_TAG, "Found goat to move at node: " + neighbors[i]);
                    int [] move = new int[2];
                    move[0] = neighbors[i];
                    move[1] = emptyNode;
                    possibleMoves.add(move);
                }
            }
        }
        //Try AI for new position
        for (int j = 0; j < possibleMoves.size(); j++) {
            int [] currentMove = new int[2];
            currentMove[0] = possibleMoves.get(j)[0];
            currentMove[1] = possibleMoves.get(j)[1];
            moveTiger(slideGoats(currentMove));
            if (goatCaptured) {
                Constants.mlog(DEBUG_TAG, "tiger pounced to: " + pouncedTigerNode);
            } else {
                Constants.mlog(DEBUG_TAG, "safe ");
                optimalMoves.add(currentMove);
            }
        }
        int movesPossible = optimalMoves.size();
        Constants.mlog(DEBUG_TAG, "moves: " +  optimalMoves.size());
        Constants.mlog(DEBUG_TAG, "moves: " + optimalMoves.toString());
        Random r = new Random();

        if (movesPossible != 0) {
            optimumMove = optimalMoves.get(r.nextInt(optimalMoves.size()));
        } else {
            boolean optimumFound = false;
            // Each slide is simulated again, and for each one that allows a capture, every slide
            // ending on the tiger's landing node is taken, so the last match found across both
            // loops is the one used.
            for (int i = 0; i < possibleMoves.size(); i++) {
                int [] currentMove2 = new int[2];
                currentMove2[0] = possibleMoves.get(i)[0];
                currentMove2[1] = possibleMoves.get(i)[1];
                moveTiger(slideGoats(currentMove2));
                if  (goatCaptured) {
                    for (int j = 0; j < possibleMoves.size(); j++) {
                        if (pouncedTigerNode == possibleMoves.get(j)[1]) {
                            optimumMove = possibleMoves.get(j);
                            optimumFound = true;
                        }
                    }
                }
            }
            if (!optimumFound) {
                // With no slides at all, nextInt(0) throws IllegalArgumentException here.
                optimumMove = possibleMoves.get(r.nextInt(possibleMoves.size()));
            }
        }
        return slideGoats(optimumMove);
    }

    /**
     * Applies move on a new copy of the occupants field, writing the goat at move[1] before
     * clearing move[0]; the field itself stays unchanged.
     */
    private List<GamePlayScreen.Occupant> slideGoats(int[] move) {
        List<GamePlayScreen.Occupant> newBoard;
        newBoard = new ArrayList(occupants);
        newBoard.set(move[1], GamePlayScreen.Occupant.Goat);
        newBoard.set(move[0], GamePlayScreen.Occupant.none);
        return newBoard;
    }

    /**
     * Collects each distinct empty node that neighbours any node, whatever sits on that node, in
     * first-seen order; it only reads the list given.
     */
    private List<Integer> getAllPossibleMovableNodes(List<GamePlayScreen.Occupant> tempOccupants) {
        Board board = new Board();
        List<Integer> allMovableNodes = new ArrayList<>();
        for (int i = 0; i < tempOccupants.size(); i++) {
            int[] neighbors = board.neighbourhood.get(i);
            for (int j = 0; j < neighbors.length; j++) {
                if (neighbors[j] != -1 && tempOccupants.get(neighbors[j]) == GamePlayScreen.Occupant.none) {
                    if (!allMovableNodes.contains(neighbors[j])) {
                        allMovableNodes.add(neighbors[j]);
                    }
                }
            }
        }
        return allMovableNodes;
    }

    /**
     * Placement priority: first the node a tiger would land on if it could capture now, to block
     * that jump. Next comes an empty corner node, narrowed to corners with no tiger neighbour,
     * then to those beside a goat. With no empty corner, the same narrowing applies to empty
     * non-corner neighbours of corners, and last comes any empty node. Each stage falls back to
     * its wider list when a narrower one is empty, then picks at random; an empty final list makes
     * selectRandomNode throw.
     */
    private int getNewPlacingPosition() {
        int defendNode = getRiskyNodes(occupants);
        if (defendNode == -1) {
            List<Integer> cornerUnoccupied = getCornerUnoccupiedNodes(occupants);
            //If corner unoccupied exists select from safe from tiger
            if (!cornerUnoccupied.isEmpty()) {
                List<Integer> safeCornerUnoccupied = getSafeCornerUnOccupiedNodes(cornerUnoccupied);

                if (!(safeCornerUnoccupied.isEmpty())) {

                    List<Integer> friendlySafeCornerUnoccupied = getFriendlySafeCornerUnoccupiedNodes(safeCornerUnoccupied);

                    if (!(friendlySafeCornerUnoccupied.isEmpty())) {
                        defendNode  = selectRandomNode(friendlySafeCornerUnoccupied);
                    } else {
                        defendNode  = selectRandomNode(safeCornerUnoccupied);
                    }
                } else { // if there is no safe corner unoccupied select one unsafe from tiger
                    defendNode  = selectRandomNode(cornerUnoccupied);
                }
            } else { //if there is no corner unoccupied
                List<Integer> neighborToCornerUnoccupied = getNeighborToCornerUnoccupiedNodes();
                if (!neighborToCornerUnoccupied.isEmpty()) {
                    //get a neigbor of a corner neighbor which is safe
                    List<Integer> safeNeighborToCornerUnoccupied = getSafeCornerUnOccupiedNodes(neighborToCornerUnoccupied);
                    if (!safeNeighborToCornerUnoccupied.isEmpty()) {
                        //get a safe and friendly neigbor of a corner neighbor
                        List<Integer> friendlySafeneighborToCornerUnoccupied = getFriendlySafeCornerUnoccupiedNodes(safeNeighborToCornerUnoccupied);
                        if (!friendlySafeneighborToCornerUnoccupied.isEmpty()) {
                            Constants.mlog(DEBUG_TAG, "returning friendlysafeneighborTocorner unoccupied node: " + friendlySafeneighborToCornerUnoccupied.toString());
                            defendNode = selectRandomNode(friendlySafeneighborToCornerUnoccupied);
                        } else {
                            Constants.mlog(DEBUG_TAG, "returning safeNeighborToCornerUnoccupied  node: " + safeNeighborToCornerUnoccupied.toString());
                            defendNode  = selectRandomNode(safeNeighborToCornerUnoccupied);
                        }
                    } else {
                        Constants.mlog(DEBUG_TAG, "returning neighborToCornerUnoccupied  node: " + neighborToCornerUnoccupied.toString());
                        defendNode  = selectRandomNode(neighborToCornerUnoccupied);
                    }
                } else {
                    List<Integer> unOccupied = getUnoccupiedNodes(occupants);
                    Constants.mlog(DEBUG_TAG, "returning unOccupied  node: " + unOccupied.toString());
                    defendNode  = selectRandomNode(unOccupied);
                }
            }
        }

        return defendNode;
    }

    private void setGoatPlaced(boolean placed) {
        this.isGoatPlaced = placed;
    }

    public boolean isGoatPlaced() {
        return this.isGoatPlaced;
    }


    /**
     * Returns goats that can slide onto newPosition. goatsThatCanBeMoved is not cleared between
     * goats, so the first goat found adjacent brings its size to 1 and the loop ends with that
     * goat alone. The simulation branch runs only when that list holds more than one entry, and
     * with no adjacent goat the result is empty.
     */
    private List<Integer> selectAGoatToMove(int newPosition, List<Integer> nodesOccupiedByGoats) {
        //go through all goats and check if they can be movable on the node
        //simulate a safe move and return the list of goats that can and will not be captured
        Board board = new Board();
        List<Integer> goatsThatCanBeMoved = new ArrayList<>();
        List<Integer> goatsToMove = new ArrayList<>();
        for(Integer goatNode : nodesOccupiedByGoats) {
            int[] neighbors = board.neighbourhood.get(goatNode);
            for (int i = 0; i < neighbors.length; i++) {
                if (neighbors[i] != -1 && (neighbors[i] == newPosition)) {
                    goatsThatCanBeMoved.add(goatNode);
                }
            }
            if (goatsThatCanBeMoved.size() == 1) {
                goatsToMove.add(goatsThatCanBeMoved.get(0));
                break;
            }
            for (Integer goatToMove : goatsThatCanBeMoved) {
                List<GamePlayScreen.Occupant> temOccupents = new ArrayList(occupants);
                // The simulated slide is written only when newPosition is empty; moveTiger then
                // runs on this copy, and its goatCaptured result decides whether the goat is kept.
                if (occupants.get(newPosition) == GamePlayScreen.Occupant.none) { //simulated move
                    temOccupents.set(newPosition, GamePlayScreen.Occupant.Goat);
                    temOccupents.set(goatToMove, GamePlayScreen.Occupant.none);
                }
                moveTiger(temOccupents);
                if (!goatCaptured) {
                    goatsToMove.add(goatToMove);
                }
            }
        }

        return goatsToMove;
    }

    /**
     * Node indices holding goats, in ascending order; an empty result means no goats.
     */
    public List<Integer> getNodesOccupiedByGoats(List<GamePlayScreen.Occupant> occ) {
        List<Integer> nodes = new ArrayList<>();
        for (int i = 0; i < occ.size(); i++) {
            if (occ.get(i) == GamePlayScreen.Occupant.Goat) {
                nodes.add(i);
            }
        }
        return nodes;
    }

    /**
     * Empty node indices in ascending order; the sliding search and the last placement stage draw
     * from this list.
     */
    private List<Integer> getUnoccupiedNodes(List<GamePlayScreen.Occupant> occupants) {
        List<Integer> nodes = new ArrayList<>();
        for (int i = 0; i < occupants.size(); i++) {
            if (occupants.get(i) == GamePlayScreen.Occupant.none) {
                nodes.add(i);
            }
        }
        return nodes;
    }

    /**
     * For each corner node not holding a tiger, adds its empty neighbours that are not corners
     * themselves, each once and in first-seen order; reads the occupants field.
     */
    private List<Integer> getNeighborToCornerUnoccupiedNodes() {

        Board board = new Board();
        List<Integer> neighborToCornerNodes = new ArrayList<>();
        List<Integer> cornerNodes = getCornerNodes();
        for (Integer node : cornerNodes) {
            if (occupants.get(node) != GamePlayScreen.Occupant.Tiger) {
                int[] primaryNeighboNodes = board.neighbourhood.get(node);
                for (int i = 0; i < primaryNeighboNodes.length; i++) {
                    int neighborNode = primaryNeighboNodes[i];
                    if ((neighborNode != -1) && occupants.get(neighborNode) == GamePlayScreen.Occupant.none) {
                        if (!cornerNodes.contains(neighborNode) && !neighborToCornerNodes.contains(neighborNode)) {
                            neighborToCornerNodes.add(neighborNode);
                        }
                    }
                }
            }
        }
        return neighborToCornerNodes;
    }
    /**
     * Node 0 followed by the board's two-neighbour and three-neighbour node lists; the placement
     * code treats this list as the corners.
     */
    private List<Integer> getCornerNodes() {

        Board board = new Board();
        List<Integer> cornerNodes = new ArrayList<>();
        cornerNodes.add(0);
        for (int i = 0; i < board.nodesWithTwoNeighbors.length; i++) {
            cornerNodes.add(board.nodesWithTwoNeighbors[i]);
        }

        for (int i = 0; i < board.nodesWithThreeNeighbors.length; i++) {
            cornerNodes.add(board.nodesWithThreeNeighbors[i]);
        }
        return cornerNodes;
    }

    /**
     * Uniform random pick; an empty list makes Random.nextInt(0) throw IllegalArgumentException,
     * as the throws clause notes.
     */
    private int selectRandomNode(List<Integer> friendlySafeCornerUnoccupied) throws IllegalArgumentException {
        Random random = new Random();

       return friendlySafeCornerUnoccupied.get(random.nextInt(friendlySafeCornerUnoccupied.size()));

    }

    /**
     * Keeps the input nodes that have at least one goat neighbour, each once and in input order;
     * an empty input gives an empty list.
     */
    private List<Integer> getFriendlySafeCornerUnoccupiedNodes(List<Integer> safeCornerUnoccupied) {
        Board board = new Board();
        List<Integer> friendlyNodes = new ArrayList<>();
        Constants.mlog(DEBUG_TAG, "conrner safe unoccupied: " + safeCornerUnoccupied.toString());
        for (Integer node: safeCornerUnoccupied) {
            int [] primNeighborNodes = board.neighbourhood.get(node);
            for (int i = 0; i < primNeighborNodes.length; i++) {
                int neighborNode = primNeighborNodes[i];
                if ((neighborNode != -1) && (occupants.get(neighborNode) == GamePlayScreen.Occupant.Goat)) {
                    if (!friendlyNodes.contains(node)) {
                        friendlyNodes.add(node);
                    }
                }
            }
        }
        return friendlyNodes;
    }

    /**
     * Like getFriendlySafeCornerUnoccupiedNodes, but a goat neighbour counts only if
     * selectAGoatToMove does not offer it as the goat to slide onto that node. selectAGoatToMove
     * may run moveTiger, so goatCaptured and pouncedTigerNode can change as a side effect.
     */
    private List<Integer> getFriendlyNodes(List<Integer> safeCornerUnoccupied) {
        Board board = new Board();
        List<Integer> friendlyNodes = new ArrayList<>();
        Constants.mlog(DEBUG_TAG, "empty nodes: " + safeCornerUnoccupied.toString());
        for (Integer node: safeCornerUnoccupied) {
            int [] primNeighborNodes = board.neighbourhood.get(node);
            List<Integer> goatsToBeMovedToNewPosition = selectAGoatToMove(node, getNodesOccupiedByGoats(occupants));
            Constants.mlog(DEBUG_TAG, "goats to be moved to new position: " + goatsToBeMovedToNewPosition);
            for (int i = 0; i < primNeighborNodes.length; i++) {
                int neighborNode = primNeighborNodes[i];
                if ((neighborNode != -1) && (occupants.get(neighborNode) == GamePlayScreen.Occupant.Goat)) {
                    if (!friendlyNodes.contains(node) && !goatsToBeMovedToNewPosition.contains(neighborNode)) {
                        friendlyNodes.add(node);
                        Constants.mlog(DEBUG_TAG,"friendly node added: " + friendlyNodes.toString());
                    }
                }
            }
        }
        return friendlyNodes;
    }

    /**
     * Keeps each node with no tiger among its neighbours. Scanning stops at the first neighbour
     * that is missing (-1) or holds a tiger, and a tiger takes the node out again.
     */
    private List<Integer> getSafeCornerUnOccupiedNodes(List<Integer> cornerUnoccupied) {
        // Example: neighbours [a, -1, b, c] with no tiger at a add the node at a and stop at -1,
        // so b and c are not read; a first slot of -1 leaves the node out.
        Constants.mlog(DEBUG_TAG, "conrner unoccupied: " + cornerUnoccupied.toString());
        Board board = new Board();
        List<Integer> safeNodes = new ArrayList<>();
        for (Integer node : cornerUnoccupied) {
            int[] primaryNeighboNodes = board.neighbourhood.get(node);
            for (int i = 0; i < primaryNeighboNodes.length; i++) {
                int neighborNode = primaryNeighboNodes[i];
                if (neighborNode != -1 && occupants.get(neighborNode) != GamePlayScreen.Occupant.Tiger) {
                    if (!safeNodes.contains(node)) {
                        safeNodes.add(node);
                    }
                } else {
                    // A -1 slot ends the scan without removing the node. node is an Integer, so
                    // remove works by value, not by index.
                    if (neighborNode != -1) safeNodes.remove(node);
                    break;
                }
            }
        }
        return safeNodes;
    }

    /**
     * Starts from a copy of friendlyNodes and drops a node when, after simulating a slide by a
     * goat selectAGoatToMove offers, the lookups below find a tiger; a node with no offered goat
     * is kept.
     */
    private List<Integer> getSafeNodesForSliding(List<Integer> friendlyNodes) {
        Constants.mlog(DEBUG_TAG, "Getting safe nodes: friendly nodes: " + friendlyNodes);
        List<Integer> safeNodes = new ArrayList<>(friendlyNodes);
        List<List<Integer>> horizontalNodes = new ArrayList<>();
        List<Integer> array1 = new ArrayList<>();
        // horizontalNodes and verticalNodes hold fixed runs of node indices; a node is checked
        // against every run that contains it.
        array1.add(5); array1.add(11); array1.add(12); array1.add(13); array1.add(14); array1.add(6);
        horizontalNodes.add(array1);
        List<Integer> array2 = new ArrayList<>();
        array2.add(7); array2.add(15); array2.add(16); array2.add(17); array2.add(18); array2.add(8);
        horizontalNodes.add(array2);
        List<Integer> array3 = new ArrayList<>();
        array3.add(9); array3.add(19); array3.add(20); array3.add(21); array3.add(22); array3.add(10);
        horizontalNodes.add(array3);
        List<Integer> array4 = new ArrayList<>();
        array4.add(1); array4.add(3); array4.add(4); array4.add(2);
        List<List<Integer>> verticalNodes = new ArrayList<>();
        List<Integer> arrayv1 = new ArrayList<>();
        arrayv1.add(0); arrayv1.add(11); arrayv1.add(15); arrayv1.add(19); arrayv1.add(1);
        verticalNodes.add(arrayv1);
        List<Integer> arrayv2 = new ArrayList<>();
        arrayv2.add(0); arrayv2.add(12); arrayv2.add(16); arrayv2.add(20); arrayv2.add(3);
        verticalNodes.add(arrayv2);
        List<Integer> arrayv3 = new ArrayList<>();
        arrayv3.add(0); arrayv3.add(13); arrayv3.add(17); arrayv3.add(21); arrayv3.add(4);
        verticalNodes.add(arrayv3);
        List<Integer> arrayv4 = new ArrayList<>();
        arrayv4.add(0); arrayv4.add(14); arrayv4.add(18); arrayv4.add(22); arrayv4.add(2);
        verticalNodes.add(arrayv4);

        for (Integer friendlyNode: friendlyNodes) {
            List<Integer> movable = selectAGoatToMove(friendlyNode, getNodesOccupiedByGoats(occupants));
            Constants.mlog(DEBUG_TAG, "movable: " + movable);
            if (movable.isEmpty()) {
                Constants.mlog(DEBUG_TAG, "Error : 1 ");
                continue;
            }

            for (Integer move: movable) {
                List<GamePlayScreen.Occupant> newOccupants = new ArrayList(occupants);
                newOccupants.set(friendlyNode, GamePlayScreen.Occupant.Goat);
                newOccupants.set(move, GamePlayScreen.Occupant.none);
                for (List<Integer> list : horizontalNodes) {
                    if (list.contains(friendlyNode)) {
                        int adjacent = list.indexOf(friendlyNode);
                        Constants.mlog(DEBUG_TAG, "h adjacent: " + adjacent);
                        GamePlayScreen.Occupant left = GamePlayScreen.Occupant.none;
                        GamePlayScreen.Occupant right = GamePlayScreen.Occupant.none;
                        // An index below 0 or past the list end raises an exception that is caught
                        // and printed, leaving the sides not yet read as none.
                        try {
                            left = newOccupants.get(adjacent - 1);
                            right = newOccupants.get(adjacent + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Constants.mlog(DEBUG_TAG, "left: " + left + " right: " + right);
                        if (left == GamePlayScreen.Occupant.Tiger || right == GamePlayScreen.Occupant.Tiger) {
                                // friendlyNode is an Integer, so remove takes the Object overload
                                // and removes by value.
                                Constants.mlog(DEBUG_TAG, "friendlyNode removed:" + safeNodes.remove(friendlyNode));
                        }
                   }
                }

                for (List<Integer> list : verticalNodes) {
                    if (list.contains(friendlyNode)) {
                        int adjacent = list.indexOf(friendlyNode);
                        Constants.mlog(DEBUG_TAG, "v adjacent: " + adjacent);
                        GamePlayScreen.Occupant top = GamePlayScreen.Occupant.none;
                        GamePlayScreen.Occupant below = GamePlayScreen.Occupant.none;
                        try {
                            below = newOccupants.get(adjacent - 1);
                            top = newOccupants.get(adjacent + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Constants.mlog(DEBUG_TAG, "top: " + top + " below: " + below);
                        if (below == GamePlayScreen.Occupant.Tiger || top == GamePlayScreen.Occupant.Tiger) {
                            try {
                                Constants.mlog(DEBUG_TAG, "friendlyNode removed:" + safeNodes.remove(friendlyNode));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        Constants.mlog(DEBUG_TAG, "returning safe nodes:  " + safeNodes);
        return safeNodes;
    }

    /**
     * Empty nodes among node 0, the two-neighbour nodes and the three-neighbour nodes, in that
     * order; reads the parameter, not the field.
     */
    private List<Integer> getCornerUnoccupiedNodes(List<GamePlayScreen.Occupant> occupants) {
        Board board = new Board();
        List<Integer> unOccupiedNodes = new ArrayList<>();
        if (occupants.get(0) == GamePlayScreen.Occupant.none)
            unOccupiedNodes.add(0);

        for (int i = 0; i < board.nodesWithTwoNeighbors.length; i++) {
            int node = board.nodesWithTwoNeighbors[i];
            if (occupants.get(node)== GamePlayScreen.Occupant.none) {
                unOccupiedNodes.add(node);
            }
        }

        for (int i = 0; i < board.nodesWithThreeNeighbors.length; i++) {
            int node = board.nodesWithThreeNeighbors[i];
            if (occupants.get(node)== GamePlayScreen.Occupant.none) {
                unOccupiedNodes.add(node);
            }
        }
        Constants.mlog(DEBUG_TAG, "Number of unOccupied corner nodes: " + unOccupiedNodes.size());
        return unOccupiedNodes;
    }

    /**
     * placing while goats remain to be placed, sliding once all are on the board; moveGoat picks
     * the mode from its flag.
     */
    private enum GoatPlayMode {placing, sliding}

    /**
     * Simulates the tiger's reply on a copy so the list passed in stays unchanged. Returns the
     * landing node of the first capture moveTiger finds, or -1 when there is none, and leaves
     * goatCaptured and pouncedTigerNode as that simulation set them.
     */
    private int getRiskyNodes(List<GamePlayScreen.Occupant> occupants) {
        //risky node is the tiger's new position if a tiger pounces on a goat
        Constants.mlog(DEBUG_TAG, "Moving tiger to check risky nodes");
        List<GamePlayScreen.Occupant> occupantsCopy = new ArrayList<>(occupants);
        moveTiger(occupantsCopy);
        if (goatCaptured)
            return pouncedTigerNode;
        else return  -1;
    }
}
