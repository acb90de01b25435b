/*
 * Builds a fixed 23-node board graph. It holds node positions as screen points and, per node,
 * tables of direct neighbours and of nodes two steps away along a line. The constructor fills the
 * nodes first, then the two adjacency tables, then caches the node count. Everything is public and
 * read by index, so a node id is its position in every list. Table rows are padded to four slots
 * with -1, so readers must skip negative entries.
 */
package com.belrador.androidgames.tigerandgoat;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class Board {
    private static final String DEBUG_TAG = Board.class.getSimpleName();
    public List<Point> nodes;
    public List<Point> twoNeighbour;
    public List<Point> threeNeighbour;
    // direct neighbours of each node; -1 marks a missing neighbour
    public List<int[]> neighbourhood;
    // second neighbours of each node; -1 marks a missing neighbour
    public List<int[]> secNeighbourhood;

    /**
     * Degree groups matching the neighbourhood rows: three neighbours for 3, 4, 7 and 8, two for
     * 1, 2, 5, 6, 9 and 10, and four for the remaining 13 ids (0 and 11 to 22).
     */
    public int[] nodesWithThreeNeighbors;
    public int[] nodesWithTwoNeighbors;
    /**
     * Node count, 23, taken from nodes.size() once the nodes exist.
     */
    public int len;
    Point pa = new Point(240, 267);
    Point pb = new Point(240, 366);
    Point pc = new Point(240, 466);
    Point pd = new Point(240, 576);

    public Board()
    {
        // initNodes must run before len is read; initNeighbourhood uses literal ids and does not
        // read nodes, so its place in the order does not matter.
        initNodes();
        initNeighbourhood();
        len=nodes.size();
    }

    /**
     * Both tables are keyed by node id with four slots per row. Slot k of secNeighbourhood is the
     * node beyond slot k of neighbourhood on the same line, or -1 where the line ends. Example:
     * node 1 has neighbours {19,3} and second neighbours {15,4}, giving the runs 1-19-15 and
     * 1-3-4.
     */
    private void initNeighbourhood() {
        neighbourhood = new ArrayList<int[]>();
        neighbourhood.clear();
        // add(index, ...) with ascending indices works like an append; an index past the current
        // size would throw IndexOutOfBoundsException, so rows must be added in id order.
        neighbourhood.add(0, new int[]{11,12,13,14}); //for the node at the top point
        neighbourhood.add(1,new int[]{19,3,-1,-1});
        neighbourhood.add(2, new int[]{22,4,-1,-1});
        neighbourhood.add(3, new int[]{1,4,20,-1});
        neighbourhood.add(4, new int[]{2,3,21,-1});
        neighbourhood.add(5, new int[]{7,11,-1,-1});
        neighbourhood.add(6, new int[]{8,14,-1,-1});
        neighbourhood.add(7, new int[]{5,9,15,-1});
        neighbourhood.add(8, new int[]{6,10,18,-1});
        neighbourhood.add(9, new int[]{7,19,-1,-1});
        neighbourhood.add(10, new int[]{8,22,-1,-1});
        neighbourhood.add(11, new int[]{0,5,15,12});
        neighbourhood.add(12 , new int[]{0,11,13,16});
        neighbourhood.add(13 , new int[]{0,12,14,17});
        neighbourhood.add(14 , new int[]{0,13,6,18});
        neighbourhood.add(15 , new int[]{11,7,16,19});
        neighbourhood.add(16 , new int[]{12,15,20,17});
        neighbourhood.add(17 , new int[]{13,16,21,18});
        neighbourhood.add(18 , new int[]{14,17,22,8});
        neighbourhood.add(19 , new int[]{15,9,20,1});
        neighbourhood.add(20 , new int[]{16,19,3,21});
        neighbourhood.add(21 , new int[]{17,20,4,22});
        neighbourhood.add(22 , new int[]{18,21,2,10});


        secNeighbourhood = new ArrayList<int[]>();
        secNeighbourhood.clear();
        // Matches row 0 above, so through 11, 12, 13 and 14 the top node reaches 15, 16, 17 and
        // 18.
        secNeighbourhood.add(0, new int[]{15,16,17,18}); //for the node at the top point
        secNeighbourhood.add(1,new int[]{15,4,-1,-1});
        secNeighbourhood.add(2, new int[]{18,3,-1,-1});
        // The leading -1 marks that the line from 3 through 1 has no node beyond 1, and the row
        // keeps four slots so it lines up with neighbourhood.
        secNeighbourhood.add(3, new int[]{-1,2,16,-1});
        secNeighbourhood.add(4, new int[]{-1,1,17,-1});
        secNeighbourhood.add(5, new int[]{9,12,-1,-1});
        secNeighbourhood.add(6, new int[]{10,13,-1,-1});
        secNeighbourhood.add(7, new int[]{-1,-1,16,-1});
        secNeighbourhood.add(8, new int[]{-1,-1,17,-1});
        secNeighbourhood.add(9, new int[]{5,20,-1,-1});
        secNeighbourhood.add(10, new int[]{6,21,-1,-1});
        secNeighbourhood.add(11, new int[]{-1,-1,19,13});
        secNeighbourhood.add(12 , new int[]{-1,5,14,20});
        secNeighbourhood.add(13 , new int[]{-1,11,6,21});
        secNeighbourhood.add(14 , new int[]{-1,12,-1,22});
        secNeighbourhood.add(15 , new int[]{0,-1,17,1});
        secNeighbourhood.add(16 , new int[]{0,7,3,18});
        secNeighbourhood.add(17 , new int[]{0,15,4,8});
        secNeighbourhood.add(18 , new int[]{0,16,2,-1});
        secNeighbourhood.add(19 , new int[]{11,-1,21,-1});
        secNeighbourhood.add(20 , new int[]{12,9,-1,22});
        secNeighbourhood.add(21 , new int[]{13,19,-1,10});
        secNeighbourhood.add(22 , new int[]{14,20,-1,-1});


        // These arrays must be kept in step with the rows above by hand, because nothing derives
        // them from the tables.
        nodesWithTwoNeighbors = new int[]{5, 9, 6, 10, 1, 2};
        nodesWithThreeNeighbors = new int[]{3,4,7,8};
    }

    /**
     * Coordinates are fixed pixel values in one layout, with x from 24 to 455 and y from 43 to
     * 553. Node 0 sits alone at the top, 1 to 4 along the bottom, 5 to 10 on the left and right
     * edges, and 11 to 22 in three inner rows of four.
     */
    private void initNodes() {
        nodes = new ArrayList<Point>();
        nodes.clear();
        nodes.add(0, new Point(240, 43));

        nodes.add(1, new Point(30, 536));
        nodes.add(2, new Point(450, 536));
        nodes.add(3, new Point(165, 553));
        nodes.add(4, new Point( 309, 553));

        nodes.add(5, new Point(24, 232));
        nodes.add(6, new Point(454, 232));

        nodes.add(7, new Point(24, 330));
        nodes.add(8, new Point(455, 331));

        nodes.add(9, new Point(24, 430));
        nodes.add(10, new Point( 455, 430));

        nodes.add(11, new Point( 153, 246));
        nodes.add(12, new Point( 210, 249));
        nodes.add(13, new Point( 268, 249));
        nodes.add(14, new Point( 326, 246));


        nodes.add(15, new Point( 112, 341));
        nodes.add(16, new Point( 195, 346));
        nodes.add(17, new Point( 281, 347));
        nodes.add(18, new Point( 368, 342));



        nodes.add(19, new Point( 70, 437));
        nodes.add(20, new Point( 180, 447));

        nodes.add(21, new Point( 295, 446));
        nodes.add(22, new Point( 408, 437));
    }

}
