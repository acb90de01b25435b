package com.belrador.androidgames.tigerandgoat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.belrador.androidgames.framework.Graphics;
import com.belrador.androidgames.framework.impl.AndroidGraphics;
import com.belrador.androidgames.framework.impl.AndroidPixmap;

import java.util.ArrayList;
import java.util.List;

/**
 * This view class is to display the game board.
 * Bitmaps are merged using canvas object.
 * 
 *
 */
public class TigerAndGoatBoardView extends View {
	
	private final static String DEBUG_TAG = "debug " + TigerAndGoatBoardView.class.getSimpleName();
	
	/** The Nodes to draw Board  */
	private ArrayList<Point> nodes;
    
	/**
	 * Refreshed from GamePlayScreen.occupants on every draw. Entry i describes the pawn on node i
	 * of nodes.
	 */
	private List<GamePlayScreen.Occupant> occupants;
	/** Device width */
    int deviceWidth; 
    /** Device height */
    int  deviceHeight;
	
	/** scalingFactor to optimize bitmap sizes to the current device  */
    float scaleX, scaleY;
    
    /** Board instance for getting ellipse path specifications */ 
    private Board board;
    
    /**
	 * This instance is used when this view is used for inflating 
	 * from XML.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public TigerAndGoatBoardView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	 
	/**
	 * This instance is used when this view is used for inflating 
	 * from XML.
	 * 
	 * @param context
	 * @param attrs
	 */
	public TigerAndGoatBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	/**
	 * @param context
	 * @param scaleX
	 * @param scaleY
	 * @param dw
	 * @param dh
	 * @param nodes
	 */
	public TigerAndGoatBoardView(Context context, float scaleX, float scaleY, int dw , int dh ,ArrayList<Point> nodes) {
		super(context);
		this.context = context;
		// init() runs before the fields below are assigned, so it must not depend on nodes, the
		// device size or the scale factors. This constructor is the only one that supplies nodes,
		// which every draw method indexes.
		init();
		this.nodes = nodes;
		deviceWidth = dw;
		deviceHeight = dh;
		this.scaleX = scaleX; 
        this.scaleY = scaleY;
	}

	/**
	 * To initialize the board and the paint 
	 */
	private void init() {
		
		board = new Board();
		
		// paint styling
        paint = new Paint();
        paint.setColor(Color.BLACK);
        
        
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
	}
    
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Kept in a field because drawArc draws through it rather than taking a canvas parameter.
		// It is valid only during this onDraw call.
		this.canvas = canvas;
		
		/* Draw board nodes lines */
		drawBoard(canvas);
		
		// Drawing order matters: board lines, then the drag line and the opponent's last move,
		// then the pawns last so they sit on top of every line.
		occupants =  GamePlayScreen.occupants;
		
		if (GamePlayScreen.moving) {
			drawPawnMovePath(canvas);
        }
		
		drawOpponentMovePath(canvas);
		
		// Draw all game pawns 
		drawPawns(canvas);
	}
	

	/**
	 * Draws path while user drags a pawn.
	 * Paint style object is reused for curve and anchor circle of drag move
	 * 
	 * @param canvas
	 */
	private void drawPawnMovePath(Canvas canvas) {
		
		// Clears the fill style and colours left over from the node loop in drawBoard before the
		// drag stroke is set up.
		paint.reset();
		
		paint.setStyle(Paint.Style.STROKE);
		
		paint.setColor(Color.GRAY);
		
		paint.setAntiAlias(true);
		
		paint.setStrokeWidth((float) GamePlayScreen.getDPFromPixels(3));
		
		
		// Draws a line from the centre of the dragged pawn's node to the current touch point.
		// dragableNode must be a valid index into nodes.
		canvas.drawLine(nodes.get(GamePlayScreen.dragableNode).x , nodes.get(GamePlayScreen.dragableNode).y , GamePlayScreen.dragPoint.x , GamePlayScreen.dragPoint.y , paint);

        paint.setStyle(Paint.Style.FILL);

        // A 10-unit radius is scaled by the smaller factor so the dot stays round. For example,
        // factors 1.5 and 1.6 give a radius of 15 px.
        canvas.drawCircle(GamePlayScreen.dragPoint.x, GamePlayScreen.dragPoint.y , Math.min(scaleX, scaleY) * 10, paint);
        
	}

	
	/**
	 * Draws the opponent's last move path as a line.
	 * 
	 * @param canvas
	 */
	private void drawOpponentMovePath(Canvas canvas) {
    	// -1 in either slot means there is no opponent move to show. Otherwise both entries must
    	// be valid node indices.
    	if(getOpponentMovePath()[0] != -1 && getOpponentMovePath()[1] != -1){
	    	paint.setStyle(Paint.Style.STROKE);
	    	paint.setColor(Color.parseColor("#71c837"));
	    	paint.setAntiAlias(true);
	    	paint.setStrokeWidth((float) GamePlayScreen.getDPFromPixels(4));
	    	canvas.drawLine(nodes.get(getOpponentMovePath()[0]).x , nodes.get(getOpponentMovePath()[0]).y , nodes.get(getOpponentMovePath()[1]).x , nodes.get(getOpponentMovePath()[1]).y , paint);
    	}
        
    }

	/** Array tracks the opponent move path: srcNodeIndex ,destination Node index */ 
	private static int[] opponantMovePath = new int[2];
    
    /**
     * To draw the opponents last move path, arrow or line
     * Highlight Opponents Move
     * @param oppMv
     */
	public static void setOpponentMovePath(int[] oppMv) {
		// The array is static, so every board view shares it, and it is stored by reference. It
		// must hold at least two entries.
		TigerAndGoatBoardView.opponantMovePath = oppMv;
	}
	
	/**
	 * To draw the opponents last move path, arrow or line
	 * Highlight Opponents Move
	 * @return opponantMovePath array
	 */
	private int[] getOpponentMovePath() {
		return TigerAndGoatBoardView.opponantMovePath;
	}
	
	/**
	 * This method handles the drawing of Tigers and Goats on the Board.
	 * It draws the Assets from the Assets class by calling 
	 * drawSelectedTiger() and drawSelectedGoat() 
	 * if the occupant is selected 
	 * Otherwise drawTiger() and drawGoat() are invoked.  
	 * 
	 * @param canvas
	 */
	private void drawPawns(Canvas canvas) {
		
		// Any Occupant value other than the four handled here draws nothing on that node.
		for (int i = 0; i < occupants.size(); i++) {
			
			GamePlayScreen.Occupant occupant = occupants.get(i);

			if(occupant == GamePlayScreen.Occupant.Tiger){
				drawTiger( i, canvas);
			}

			if(occupant == GamePlayScreen.Occupant.Goat){
				drawGoat( i, canvas);
			}


			if(occupant == GamePlayScreen.Occupant.SelectedTiger){
				drawSelectedTiger( i, canvas);
			}

			if(occupant == GamePlayScreen.Occupant.SelectedGoat){
				drawSelectedGoat( i, canvas);
			}
		}
	}
	
	/**
	 * Draws currently Clicked Tiger, to point out that it is selected 
	 * @param nodeIndex
	 * @param canvas
	 */
	private void drawSelectedTiger(int nodeIndex, Canvas canvas) {
            Graphics graphics = null;

            // Loads the pixmap here if the splash screen's thread has not set it yet. The second
            // check still skips drawing if it remains null.
            if (Assets.tiger_clicked == null) {
                
                graphics = new AndroidGraphics(this.getContext().getAssets());
                Assets.tiger_clicked = graphics.newPixmap("tiger_clicked.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY); 
            }
            if (Assets.tiger_clicked != null) {
				// Halving the size by a shift centres the bitmap on the node. For example, a 60x60
				// image on node (200,300) is drawn at (170,270).
				int w = Assets.tiger_clicked.getWidth() >> 1;
				int h = Assets.tiger_clicked.getHeight() >> 1;
				
        		canvas.drawBitmap(((AndroidPixmap) Assets.tiger_clicked).bitmap , nodes.get(nodeIndex).x - w, (nodes.get(nodeIndex).y - h) , null);
            }

        
    }

	/**
	 * Draws currently Clicked Goat, to point out that it is selected 
	 * @param nodeIndex
	 * @param canvas
	 */
	private void drawSelectedGoat(int nodeIndex, Canvas canvas) {
		Graphics graphics = null;

		if (Assets.goat_clicked == null) {

			graphics = new AndroidGraphics(this.getContext().getAssets());
			Assets.goat_clicked = graphics.newPixmap("goat_clicked.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY); 
		}
		if (Assets.goat_clicked != null) {

            int w = Assets.goat_clicked.getWidth() >> 1;
            int h = Assets.goat_clicked.getHeight() >> 1;
            
            canvas.drawBitmap(((AndroidPixmap) Assets.goat_clicked).bitmap , nodes.get(nodeIndex).x - w, (nodes.get(nodeIndex).y - h) , null);
        }

	}

    /**
	 * Draws Goat. 
	 * @param nodeIndex
	 * @param canvas
	 */
	private void drawGoat(int nodeIndex, Canvas canvas) {
		Graphics graphics = null;

		if (Assets.goat == null) {

			graphics = new AndroidGraphics(this.getContext().getAssets());
			Assets.goat = graphics.newPixmap("goat.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY); 
		}
		if (Assets.goat != null) {
            int w = Assets.goat.getWidth() >> 1;
            int h = Assets.goat.getHeight() >> 1;
            
            canvas.drawBitmap(((AndroidPixmap) Assets.goat).bitmap , nodes.get(nodeIndex).x - w, (nodes.get(nodeIndex).y - h) , null);
        }
	}

	/**
	 * Draws Tiger. 
	 * @param nodeIndex
	 * @param canvas
	 */
	private void drawTiger(int nodeIndex, Canvas canvas) {
		Graphics graphics = null;

		if (Assets.tiger == null) {

			graphics = new AndroidGraphics(this.getContext().getAssets());
			Assets.tiger = graphics.newPixmap("tiger.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY);
		}

		if (Assets.tiger != null) {
				int w = Assets.tiger.getWidth() >> 1;
				int h = Assets.tiger.getHeight() >> 1;
				
        		canvas.drawBitmap(((AndroidPixmap) Assets.tiger).bitmap , nodes.get(nodeIndex).x - w, (nodes.get(nodeIndex).y - h) , null);
        }
	}

	/**
	 * It draws game Boards lines;
	 * 
	 * @param canvas
	 */
	private void drawBoard(Canvas canvas) {

		// Board lines use a dark grey 3 dp stroke. Antialiasing is inherited from whatever state
		// the shared paint was left in.
		paint.setColor(Color.parseColor("#4d4d4d"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth((float) GamePlayScreen.getDPFromPixels(3));
		/* Up triangle lines */
		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(1).x, nodes.get(1).y, paint);
		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(2).x, nodes.get(2).y, paint);
		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(3).x, nodes.get(3).y, paint);
		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(4).x, nodes.get(4).y, paint);

		/* Octagon lines */
		canvas.drawLine(nodes.get(5).x, nodes.get(5).y, nodes.get(9).x, nodes.get(9).y, paint);
		canvas.drawLine(nodes.get(6).x, nodes.get(6).y, nodes.get(10).x, nodes.get(10).y, paint);


		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(1).x, nodes.get(1).y, paint);
		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(1).x, nodes.get(1).y, paint);
		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(1).x, nodes.get(1).y, paint);
		canvas.drawLine(nodes.get(0).x, nodes.get(0).y, nodes.get(1).x, nodes.get(1).y, paint);
		
		/* Octagon ellipse points */
		Point pa = new Point();
		// Board's control points are scaled to screen pixels per axis. For example, x 240 with
		// scaleX 1.5 becomes 360.
		pa.x = (int) (board.pa.x * scaleX);
		pa.y = (int) (board.pa.y * scaleY);
				
		Point pb = new Point();
		pb.x = (int) (board.pb.x * scaleX);
		pb.y = (int) (board.pb.y * scaleY);
		
		Point pc = new Point();
		pc.x = (int) (board.pc.x * scaleX);
		pc.y = (int) (board.pc.y * scaleY);
		
		Point pd = new Point();
		pd.x = (int) (board.pd.x * scaleX);
		pd.y = (int) (board.pd.y * scaleY);
		
		/* arc between nodes 5 and 6 */
		drawArc(nodes.get(5), nodes.get(6), pa);
		/* arc between nodes 7 and 8 */
		drawArc(nodes.get(7), nodes.get(8), pb);
		/* arc between nodes 9 and 10 */
		drawArc(nodes.get(9), nodes.get(10), pc);
		/* arc between nodes 1 and 2 */
		drawArc(nodes.get(1), nodes.get(2), pd);
		

		// Each node is drawn as a ring: a dark disc of radius 7, then a white disc of radius 5 on
		// top, both times the smaller scale factor. The paint is reset for each node, so the line
		// settings no longer apply afterwards.
		for(int i = 0; i < nodes.size() ; i++){
			paint.reset();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#4d4d4d"));
			canvas.drawCircle(nodes.get(i).x , nodes.get(i).y , Math.min(scaleX, scaleY) * 7, paint);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(nodes.get(i).x , nodes.get(i).y , Math.min(scaleX, scaleY) * 5, paint);
		}

	}
	
	/***
	 * To draw arc with 2 end points and one brezier curve control point 
	 * 
	 * @param startPoint
	 * @param endPoint
	 * @param brezierPoint
	 */
	private void drawArc(Point startPoint, Point endPoint, Point brezierPoint) {
		
		Path myPath = new Path();
		myPath.moveTo(startPoint.x, startPoint.y);
		// This is a quadratic Bezier curve. It starts and ends on the two nodes and bends toward
		// the control point without passing through it.
		myPath.quadTo(brezierPoint.x, brezierPoint.y, endPoint.x, endPoint.y);
		canvas.drawPath(myPath, paint);
	}
	
	/** Paint */
    private Paint paint;
	
	/** Context */
	Context context;
	/** Canvas */
	private Canvas canvas;
}
