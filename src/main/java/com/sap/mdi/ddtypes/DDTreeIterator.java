package com.sap.mdi.ddtypes;

import java.util.HashMap;

/**
 * Class implementing a walk on the tree of <code>DDObject</code> objects.
 * The function of this class consists in the tree navigation.
 * The user has to provide a handler to do some work with the visited nodes.
 * Class DDTreeIterator walks up and down on the tree and after every shift
 * it calls the appropriate method of the handler, i.e. when going down the 
 * method <code>startNode(node)</code> when going up the method <code>endNode(node)</code>.
 *
 */
public class DDTreeIterator {

	/**
	 * Only DDUserDefType children are recorded here, keyed by child; when climbing out of such a
	 * node the walk asks this map instead of getParent().
	 */
	private HashMap parentChildPairs = new HashMap();       // Map storing child-to-parent pairs
	private DDObject root = null;
	private DDTreeContentHandler treeContentHandler = null;

	private DDObject currentNode = null;
	/**
	 * 1 means the walk is moving down or to a sibling, -1 means it is climbing back; it starts at
	 * 1 so the first step tries the root's child.
	 */
	private int currentDirection = 1;
	/**
	 * The root is depth 0; each step to a child adds one and each step to a parent subtracts one.
	 */
	private int currentDepth = 0;
    private boolean builtInIsOpen = false;

	public DDTreeIterator(DDObject treeRoot){
		root = treeRoot;
		currentNode = treeRoot;
	}

	public DDTreeIterator(DDObject treeRoot, DDTreeContentHandler contentHandler){
		root = treeRoot;
		currentNode = treeRoot;
		treeContentHandler = contentHandler;
	}

    /**
    * Starts the walk on the tree specified in the constructor.
    */
	public void navigate(){
		// The root gets startNode here and endNode from the walk, which returns null once it has
		// closed the root.
		treeContentHandler.startTree();

	  	DDObject obj = root;
        treeContentHandler.startNode(obj,0);
		while ((obj = nextByWalk()) != null) { // Walk through complete Tree
			// A built-in type is reported as a leaf: both events fire at once, whatever the
			// direction.
			if (obj instanceof DDBuiltInType){
				treeContentHandler.startNode(obj,currentDepth);	    			    	    
				treeContentHandler.endNode(obj,currentDepth);	    			    	    
			}else if (currentDirection > 0) {
		  		treeContentHandler.startNode(obj,currentDepth);
		    }else {
		    	treeContentHandler.endNode(obj,currentDepth);	    			    	    
		    }		
		}

		treeContentHandler.endTree();
	}

    /**
    * Skip the current subtree.
    */
	public void skipSubtree(){
		// The next step then skips the current node's children and moves to its sibling or parent,
		// so the skipped node gets no endNode in navigate().
		currentDirection = -1;
	}

    /**
    * Returns the next visited forward node.
    * @return  Next forward node on demand.
    */
	public DDObject nextForward() {
    		DDObject obj = null;
    		// Skips nodes reached while climbing; stops at a node entered downward or through a
    		// sibling, or at null when the walk ends.
    		do{
    			obj = nextByWalk();
    		}while( (currentDirection < 0) && (obj != null));
   		return obj;
	}

    /**
    * Returns the next visited node.
    * @return  Next node on demand.
    */
	public DDNode next(){
		DDObject obj = null;
         	// The second call for a built-in type returns its closing DDNode without moving, so
         	// the depth is still the built-in's own.
         	if (builtInIsOpen){
	    	         builtInIsOpen = false;
    	    	     return new DDNode(currentNode,false,currentDepth);
		}

    	obj = nextByWalk();
 		if (obj == null)
    		return null;
    	if (obj instanceof DDBuiltInType)
    		builtInIsOpen = true;
			    	
    	// The node is opening when reached downward or as a sibling, closing when reached while
    	// climbing.
    	return new DDNode(obj,(currentDirection == 1),currentDepth);
	}

	protected DDObject getParentForChild(DDObject child){
			return (DDObject)parentChildPairs.get(child);
	}

	protected void setParentChildPair(DDObject child,DDObject parent){
			parentChildPairs.put(child,parent);
	}

    /**
    * Returns the next visited node. It implements the walk on the tree.
    * @return  Next node on demand.
    */
	public DDObject nextByWalk(){
    	// Try to step down first; a node with no child turns the walk upward.
    	if (currentDirection > 0){
    	    DDObject child = currentNode.getChild();
	    	if (child == null){
    	    	currentDirection = -1;
    	    	// A node with no child is closed at its own depth before the walk moves on; a
    	    	// built-in type was closed when it was reached.
    	    	if (!(currentNode instanceof DDBuiltInType))
    	    		return currentNode;
		}else {
             	    if (child instanceof DDUserDefType)       // if the node contains a user defined type
		    	setParentChildPair(child,currentNode);    // memorize the parent-child pair for later tree navigation
    	        currentNode = child;
        	    currentDepth++;
    	    }
    	}
    
    	// Reached both after a failed step down and when already climbing.
    	if (currentDirection < 0) {
    	    // Climbing back to the root ends the walk; the root is not returned a second time.
    	    if (currentNode == root)
	    	return null;

    	    DDObject sibling = currentNode.getNext();
    	    if (sibling == null){
	    	    if (currentNode  instanceof DDUserDefType)
	    	    	currentNode = getParentForChild(currentNode);         // go to parent (use modified parent-child relation)    	    
    		else
            	    currentNode = currentNode.getParent();                // go to parent (use original parent-child relation)    	
    	    // Only a move to a parent changes depth; siblings share their depth.
    	    currentDepth--;
    	}else {
    	    currentNode = sibling;
    	    // A sibling is opened downward, so its children are visited on the next call.
    	    currentDirection = 1;
        }
    }
    // When climbing, the returned node is the parent being closed.
    return currentNode;
	}

    /**
    * Returns the next visited node printing something of this.
    * @return  Next node on demand.
    */
	public DDObject nextWithPrint(){
		DDObject nextObj = nextForward();
		if (nextObj != null){
		    String prefix = "";
		    // Two spaces per level, so depth 3 gives six spaces before the depth number.
		    for (int i = 1;i <= currentDepth;i++)
		        prefix = prefix + "  ";
     	    	System.out.println(prefix + currentDepth + "  " + nextObj);
		}
    		return nextObj;
	}
    /**
    * Returns the direction of the treewalk (the current position on the tree).
    * @return  Current walkdirection.
    */

	public int getCurrentDirection(){
		return currentDirection;
	}

    /**
    * Returns the depth of the treewalk (the current position on the tree).
    * @return  Current walkdepth.
    */

	public int getCurrentDepth(){
		return currentDepth;
	}
}
